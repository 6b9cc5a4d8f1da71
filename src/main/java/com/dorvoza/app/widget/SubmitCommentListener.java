/*
 * Submit handler of the feedback dialog. It rejects empty input with a toast; otherwise it
 * URL-encodes the text into the feedback address and sends it as a POST whose response
 * CommentHttpCallback handles.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitCommentListener implements View.OnClickListener {

	private final Dialog dialog;
	private final EditText text;
	private final Context context;
	private final HttpUtils httpUtils;

	SubmitCommentListener(EditText text, Context context,
			HttpUtils httpUtils,Dialog dialog) {
		this.text = text;
		this.context = context;
		this.httpUtils = httpUtils;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Only zero-length text is rejected here; text of spaces passes.
		if (TextUtils.isEmpty(text.getText().toString())) {
			CommonHelper.getInstance().showToast(context, context.getResources().getString(R.string.enter_comment));
		} else {
			try {
				// Form encoding turns spaces into + and reserved or non-ASCII bytes into %XX
				// escapes; for example, "a&b" becomes "a%26b", so the text cannot split the query.
				String content = URLEncoder.encode(text.getText().toString(),
						"UTF-8");
				StringBuilder builder = new StringBuilder();

				builder.append(ApiUrls.addFeedbackUrl);

				builder.append("&Content=").append(content).append("&SourceType=2");

				Log.e("反馈链接", builder.toString());

				// The dialog stays open here; CommentHttpCallback closes it once the request
				// succeeds or fails.
				httpUtils.send(HttpRequest.HttpMethod.POST, builder.toString(),
						new CommentHttpCallback(this, context, dialog));

			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported by Java, so this branch is not reached in practice.
				e.printStackTrace();
			}
		}
	}
}

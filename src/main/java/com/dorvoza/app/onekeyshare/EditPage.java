/*
 * Share edit page built on BaseEditPage. onCreate reads the text from shareParams and either
 * shares it at once or shows an edit box with a button. Both paths end in share, which builds one
 * parameter map per chosen platform, stores the maps as the page result and closes the page.
 */
package com.dorvoza.app.onekeyshare;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * Lets the user edit the share text, then shares it to the chosen platforms: the result goes back
 * under "editRes" when the page closes. In silent mode it shares the text unchanged at once.
 */
public class EditPage extends BaseEditPage {
	private EditText textEdit;

	@Override
	public void onCreate() {
		super.onCreate();
		// A missing text becomes an empty string in both paths.
		Object text = shareParams.get("text");
		if (silentMode) {
			share(text == null ? "" : text.toString());
			// Returning here skips building the layout, so no content view is ever set in silent
			// mode.
			return;
		}
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		textEdit = new EditText(getContext());
		textEdit.setMinLines(4);
		textEdit.setText(text == null ? "" : text.toString());
		layout.addView(textEdit);
		Button shareButton = new Button(getContext());
		shareButton.setText("分享");
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(textEdit.getText().toString());
			}
		});
		layout.addView(shareButton);
		setContentView(layout);
	}

	private void share(String text) {
		HashMap<Platform, HashMap<String, Object>> res = new HashMap<Platform, HashMap<String, Object>>();
		for (Platform platform : platforms) {
			// Each platform gets a shallow copy of shareParams, so putting text and platform into
			// it leaves the shared map and the other platforms' maps unchanged.
			HashMap<String, Object> data = new HashMap<String, Object>(shareParams);
			data.put("text", text);
			data.put("platform", platform.getName());
			res.put(platform, data);
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("editRes", res);
		setResult(result);
		finish();
	}
}

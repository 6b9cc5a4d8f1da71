// Stand-in for ShareSDK's FakeActivity: a page object the app's share pages (onekeyshare/)
// extend. show/showForResult host it in FakeActivityShell, a plain Activity that forwards
// onCreate, key events and finish to it; when the page finishes, the result set with setResult
// (or null) goes to the receiver handed to showForResult.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

public class FakeActivity {
	protected Activity activity;
	private FakeActivity resultReceiver;
	private HashMap<String, Object> result;

	public void onCreate() {
	}

	/** Returning true keeps the page open. */
	public boolean onFinish() {
		return false;
	}

	/** Returning true consumes the key. */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	public void onResult(HashMap<String, Object> data) {
	}

	public void setResult(HashMap<String, Object> data) {
		result = data;
	}

	public Context getContext() {
		return activity;
	}

	public void setContentView(View view) {
		activity.setContentView(view);
	}

	public void show(Context context, Intent intent) {
		FakeActivityShell.start(context, intent, this);
	}

	public void showForResult(Context context, Intent intent, FakeActivity resultReceiver) {
		this.resultReceiver = resultReceiver;
		show(context, intent);
	}

	public void finish() {
		if (activity != null) activity.finish();
	}

	void deliverResult() {
		if (resultReceiver != null) resultReceiver.onResult(result);
	}
}

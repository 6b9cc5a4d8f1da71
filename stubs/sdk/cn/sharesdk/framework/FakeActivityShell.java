// Stand-in host for ShareSDK's FakeActivity pages: the one plain Activity (listed in the app
// manifest) that shows a FakeActivity and forwards onCreate, key presses and finish to it.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

public class FakeActivityShell extends Activity {
	private static final String EXTRA_PAGE = "cn.sharesdk.framework.FakeActivityShell.page";
	private static final HashMap<Integer, FakeActivity> PAGES = new HashMap<Integer, FakeActivity>();
	private static int nextKey;

	private FakeActivity page;
	private boolean finished;

	static void start(Context context, Intent intent, FakeActivity page) {
		Intent shellIntent = intent == null ? new Intent() : new Intent(intent);
		shellIntent.setClass(context, FakeActivityShell.class);
		synchronized (PAGES) {
			nextKey++;
			PAGES.put(nextKey, page);
			shellIntent.putExtra(EXTRA_PAGE, nextKey);
		}
		if (!(context instanceof Activity)) shellIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(shellIntent);
	}

	/** The page this shell hosts. */
	public FakeActivity getPage() {
		return page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (PAGES) {
			page = PAGES.get(getIntent().getIntExtra(EXTRA_PAGE, 0));
		}
		if (page == null) {
			super.finish();
			return;
		}
		page.activity = this;
		page.onCreate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (page != null && page.onKeyEvent(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		if (finished) return;
		if (page != null && page.onFinish()) return;
		finished = true;
		super.finish();
		if (page != null) page.deliverResult();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		synchronized (PAGES) {
			PAGES.remove(getIntent().getIntExtra(EXTRA_PAGE, 0));
		}
	}
}

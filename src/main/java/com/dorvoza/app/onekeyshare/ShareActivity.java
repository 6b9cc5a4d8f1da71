/*
 * Shows a share panel that lists the title, text and url from shareParams, with one button per
 * ShareSDK platform, and routes each tap through handleItemClick. Callers must set resultListener
 * and shareParams before showing it: onCreate closes the panel when there is no listener, and
 * showPanel reads shareParams directly. Platforms that may share directly get a copied parameter
 * map sent at once to resultListener. The rest open an EditPage loaded by reflection, whose result
 * comes back through EditResultHandler. The backPressed flag, set by the back key, decides whether
 * onFinish logs an event.
 */
package com.dorvoza.app.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 概述:快捷分享面板
 * </p>
 */
public class ShareActivity extends FakeActivity {
	/** 分享项点击的监听器 */
	public interface ItemClickListener {
		public void onItemClick(View view, List<Object> selectedPlatOrCustomItem); // 回传选择的平台或自定义项
	}

	/** 平台发圈执行结果监听器 */
	protected ShareResultListener resultListener;

	/** 分享项被点击的监听器 */
	protected ItemClickListener itemClickListener;

	/** 自定义宫格 */
	protected ArrayList<ShareItem> customItems;

	/** 传给编辑页的视图 */
	protected View shareView;

	/** 分享参数 */
	protected HashMap<String, Object> shareParams;

	/** 其他标签文本内容 */
	public HashMap<String, String> extraTexts;

	/** 是否直接分享 */
	protected boolean allowDirectShare;

	/** 标识是否快捷分享直接发送 */
	protected boolean silent = false;

	/** 是否按下返回键 */
	private boolean backPressed = false;

	public View getShareView() {
		return shareView;
	}

	/**
	 * Wraps the single platform in a one-element list so it takes the same edit page path as a
	 * multi-platform selection.
	 */
	public void share(Context ctx, Platform platform) {
		ArrayList<Platform> list = new ArrayList<Platform>(1);
		list.add(platform);
		showEditPage(ctx, list);
	}

	protected void showEditPage(Context context, List<Platform> plats) {
		// The edit page is looked up by name in this class's own package, so a class called
		// EditPage must sit beside it; if loading or instantiation fails, the stack trace is
		// printed and nothing is shown.
		String pkgName = getClass().getPackage().getName();
		BaseEditPage editPage;
		try {
			editPage = (BaseEditPage) Class.forName(
					pkgName + ".EditPage").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// All settings are pushed before showForResult so the page opens with its view, parameters
		// and platforms; EditResultHandler later hands the page's result to resultListener.
		editPage.setEditView(shareView);
		editPage.setShareParams(shareParams);
		editPage.setPlatforms(plats);
		if (silent) { // 快捷分享直接发送
			editPage.enableSilentMode();
		}
		editPage.showForResult(context, null, new EditResultHandler(this));
	}

	public void setShareView(View shareView) {
		this.shareView = shareView;
	}

	/**
	 * The item listener hears about the selection first; then custom items run their own click
	 * listener, and platforms are split into ready ones and ones still needing the edit page.
	 */
	protected void handleItemClick(View view, List<Object> selected) {
		if (null != itemClickListener) {
			itemClickListener.onItemClick(view, selected);
		}

		HashMap<Platform, HashMap<String, Object>> res = new HashMap<Platform, HashMap<String, Object>>();
		List<Platform> noAuth = new ArrayList<Platform>();
		for (Object item : selected) {
			if (item instanceof ShareItem) {
				ShareItem customItem = (ShareItem) item;
				customItem.clickListener.onClick(view);
			} else {
				Platform plat = (Platform) item;
				String platName = plat.getName();
				// A platform is ready when direct sharing is allowed for all or ShareHelper
				// approves it; each ready platform gets its own copy of shareParams with its name
				// under "platform", so the panel's map is left untouched.
				if (allowDirectShare || ShareHelper.canShareDirectly(plat)) {
					HashMap<String, Object> data = new HashMap<String, Object>(
							shareParams);
					data.put("platform", platName);
					res.put(plat, data);
				} else {
					noAuth.add(plat);
				}
			}
		}

		// 回调执行结果
		if (res.size() > 0) {
			// With two selected platforms of which one is ready, res holds one entry for
			// resultListener and the other platform goes to the edit page.
			resultListener.onShareResult(res);
		}

		if (noAuth.size() > 0) {
			showEditPage(noAuth); // 还未获取授权的平台
		}
		// The panel closes after every tap, whatever was selected.
		finish();
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setResultListener(ShareResultListener listener) {
		this.resultListener = listener;
	}

	public void setCustomItems(ArrayList<ShareItem> customItems) {
		this.customItems = customItems;
	}

	public void setShareParams(HashMap<String, Object> reqData) {
		this.shareParams = reqData;
	}

	protected void showEditPage(List<Platform> plats) {
		// Convenience overload that uses the panel's own context.
		showEditPage(getContext(), plats);
	}

	protected void setBackPressed(boolean backPressed) {
		this.backPressed = backPressed;
	}

	public void setExtraTexts(HashMap<String, String> extraTexts) {
		this.extraTexts = extraTexts;
	}

	public void setAllowDirectShare(boolean allowDirectShare) {
		this.allowDirectShare = allowDirectShare;
	}

	/**
	 * 设置快捷分享标识.<br>
	 * 
	 * @param silent
	 *            值为true时，快捷分享直接发送
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Cleared on each create so a back press from an earlier showing does not trigger the log
		// in onFinish.
		backPressed = false;
		// Without a result listener the panel closes at once, because handleItemClick would have
		// nowhere to report ready platforms.
		if (resultListener == null) {
			finish();
		} else {
			showPanel();
		}
	}

	/** What is shared (title, text, link) and a button per platform; a tap shares to that platform. */
	private void showPanel() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		// Only keys with a non-null value get a line, so an empty shareParams shows just the
		// buttons; shareParams itself must not be null here.
		for (String key : new String[] { "title", "text", "url" }) {
			if (shareParams.get(key) != null) {
				TextView line = new TextView(getContext());
				line.setText(shareParams.get(key).toString());
				layout.addView(line);
			}
		}
		// Each button captures its own platform and passes a one-element selection to
		// handleItemClick.
		for (final Platform platform : ShareSDK.getPlatformList()) {
			Button button = new Button(getContext());
			button.setText(platform.getName());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> selected = new ArrayList<Object>();
					selected.add(platform);
					handleItemClick(v, selected);
				}
			});
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public boolean onFinish() {
		// Logs only when the back key was pressed, so closing after a tap does not log.
		if (backPressed) {
			ShareSDK.logDemoEvent(2, null);
		}
		return super.onFinish();
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Only the back key sets the flag; every key event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
		}
		return super.onKeyEvent(keyCode, event);
	}

	@Override
	public void show(Context context, Intent intent) {
		super.show(context, intent);
	}
}

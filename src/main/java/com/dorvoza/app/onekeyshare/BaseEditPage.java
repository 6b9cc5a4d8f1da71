/*
 * Base for the page where share content is edited. ShareActivity fills the view, share parameters
 * and target platforms through the setters, and may turn on silent mode, before it calls
 * showForResult. Subclasses read the protected fields. onFinish drops the image list before
 * finishing normally.
 */
package com.dorvoza.app.onekeyshare;

import android.view.View;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 编辑分享内容的页面 */
public class BaseEditPage extends FakeActivity {
	protected View editView;
	protected HashMap<String, Object> shareParams;
	protected List<Platform> platforms;
	protected boolean silentMode;
	private ArrayList<EditPageFakeActivity.ImageInfo> imageInfos;

	public void enableSilentMode() {
		silentMode = true;
	}

	public void setEditView(View editView) {
		this.editView = editView;
	}

	public void setShareParams(HashMap<String, Object> shareParams) {
		this.shareParams = shareParams;
	}

	public void setPlatforms(List<Platform> platforms) {
		this.platforms = platforms;
	}

	@Override
	public boolean onFinish() {
		if (imageInfos != null) {
			imageInfos = null;
		}
		return super.onFinish();
	}

}

/*
 * Describes a custom panel item; ShareActivity calls its clickListener when the item is among the
 * selected entries.
 */
package com.dorvoza.app.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class ShareItem {
	public String name;
	public Bitmap icon;
	public Bitmap highlightIcon;
	public View.OnClickListener clickListener;
}

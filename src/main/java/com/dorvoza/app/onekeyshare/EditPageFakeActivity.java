/*
 * Namespace for the empty ImageInfo type and nothing else.
 */
package com.dorvoza.app.onekeyshare;

/**
 * Holds the type of the picture entries an edit page keeps (BaseEditPage.imageInfos).
 */
public class EditPageFakeActivity {

	public static class ImageInfo {
	}
}

/*
 * FilenameFilter used when listing picture files in a directory. It matches on the name's suffix
 * alone.
 */
package com.dorvoza.app.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts picture file names: those ending in .jpg, .jpeg or .png (any case).
 */
class ImageFileFilter implements FilenameFilter {

	ImageFileFilter(SelectPictureActivity activity) {
	}

	@Override
	public boolean accept(File dir, String filename) {
		String name = filename.toLowerCase();
		// Only the name is checked. dir is ignored and the file's contents are never read.
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}
}

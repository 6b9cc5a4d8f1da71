/*
 * Callback interface that hands a chosen ImageListModel to its implementer.
 */
package com.dorvoza.app.listener;

import com.dorvoza.app.model.ImageListModel;

public interface OnImageDirSelected
{
	public void onSelectedHandler(ImageListModel imageListModel);
}

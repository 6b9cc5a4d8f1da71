/*
 * Serializable public-field record of one image's id and two paths, plus a selection flag that
 * starts false.
 */
package com.dorvoza.app.model;

import java.io.Serializable;

public class ImageItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** 图片Id*/
	public String imageId;
	/** 缩略图路径*/
	public String thumbnailPath;
	/** 图片的路径*/
	public String imagePath;
	/** 是否选中  */ 
	public boolean isSelected = false;
}

/*
 * Immutable folder entry for the picture picker.
 */
package com.dorvoza.app.model;

/**
 * One picture folder in the picker: its path, the first image found in it and how many images
 * it holds.
 */
public class ImageListModel
{
	private String dir;
	private String firstImagePath;
	private int count;

	public ImageListModel(String dir, String firstImagePath, int count)
	{
		this.dir = dir;
		this.firstImagePath = firstImagePath;
		this.count = count;
	}
	public String getDir()
	{
		return dir;
	}
	/** The folder's own name, the last part of its path. */
	public String getName()
	{
		// For /sdcard/DCIM/Camera this gives Camera. A path with no slash comes back whole,
		// because lastIndexOf gives -1 and the cut then starts at 0.
		return dir.substring(dir.lastIndexOf("/") + 1);
	}
	public String getFirstImagePath()
	{
		return firstImagePath;
	}
	public int getCount()
	{
		return count;
	}
}

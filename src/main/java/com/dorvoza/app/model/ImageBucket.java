/*
 * Groups a bucket name with its image list; count is a separate field, never derived from
 * imageList.
 */
package com.dorvoza.app.model;

import java.util.List;

public class ImageBucket
{
	/** 路径下图片的数量 */
	public int count = 0;
	/** 路径名 */
	public String bucketName;
	/** 路径下的图片 */
	public List<ImageItem> imageList;
}

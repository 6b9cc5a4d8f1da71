/*
 * Singleton that lists the phone's pictures in two MediaStore passes: one builds a map from image
 * id to thumbnail path, the other walks every picture and files it under its folder. The result is
 * cached in buckets until a refresh is asked for. init must run before the first getBuckets, since
 * both queries go through contentResolver.
 */
package com.dorvoza.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorvoza.app.model.ImageBucket;
import com.dorvoza.app.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the phone's pictures from MediaStore, grouped by folder (bucket), each picture with its
 * thumbnail path when the system has one.
 */
public class ImageHelper {
	private static ImageHelper instance;

	private ContentResolver contentResolver;

	/**
	 * Last result of readBuckets; null until the first getBuckets.
	 */
	private List<ImageBucket> buckets;

	public static ImageHelper getInstance() {
		if (instance == null) {
			instance = new ImageHelper();
		}
		return instance;
	}

	public void init(Context context) {
		contentResolver = context.getContentResolver();
	}

	/**
	 * The folders with their pictures. They are read once; refresh reads them again.
	 */
	public List<ImageBucket> getBuckets(boolean refresh) {
		// Without refresh, pictures added since the first read are not seen.
		if (refresh || buckets == null) {
			buckets = readBuckets();
		}
		return buckets;
	}

	private List<ImageBucket> readBuckets() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		// Thumbnails are read first so each picture can look up its own by id in the next pass.
		Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		// A null cursor (query failed) just leaves the thumbnail map empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is IMAGE_ID and column 1 DATA, in the order of the projection above.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// LinkedHashMap keeps folders in the order their first picture appears in the cursor.
		LinkedHashMap<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();
		cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Folders are grouped by BUCKET_ID, so two folders with the same display name stay
				// separate.
				String bucketId = cursor.getString(1);
				ImageBucket bucket = bucketMap.get(bucketId);
				// The first picture of a folder creates its bucket and gives it the folder's name.
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(2);
					bucket.imageList = new ArrayList<ImageItem>();
					bucketMap.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(3);
				// Null when the system has no thumbnail for this picture.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				// count always equals imageList's size, as both change together here.
				bucket.count++;
			}
			cursor.close();
		}
		// A copy of the values, so an empty or failed query yields an empty list, not null.
		return new ArrayList<ImageBucket>(bucketMap.values());
	}
}

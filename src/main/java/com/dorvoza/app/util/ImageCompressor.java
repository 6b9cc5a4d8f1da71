/*
 * Turns a picture file into a smaller, upright JPEG. compressImage reads only the bounds first,
 * picks a sample size against a 1000 by 1000 target, decodes, rotates by readExifRotation, encodes
 * at quality 80, and writes the result through saveBytesToFile under the source's base name.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
	/**
	 * 计算采样率
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
		// Uses the larger ceiling ratio so both sides fit: 4000x3000 gives ratios 4 and 3, so 4,
		// decoding to about 1000x750. Smaller images keep 1.
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = (int) Math.ceil(height / reqHeight);
			inSampleSize = (int) Math.ceil(width / reqWidth);
			if (heightRatio >= inSampleSize) {
				inSampleSize = heightRatio;
			}
		}
		return inSampleSize;
	}

	/*
	 * 按角度旋转图片
	 * 
	 * @param bitmap ：源图片
	 * @param rotate ：旋转角度
	 * @return
	 */
	static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		if (bitmap == null)
			return null;
		// createBitmap sizes the result to the rotated bounds, so 90 or 270 degrees swaps width
		// and height; filtering smooths the resampling.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		mtx.postRotate(rotate);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	/**
	 * 根据路径获得压缩后图片的内容
	 * 
	 * @param path
	 * @return
	 */
	public static File compressImage(String path) {
		// Takes the text between the last "/" and the last ".", e.g. "/sdcard/DCIM/a.b.png" gives
		// "a.b"; a path without a dot makes the end index -1, and substring throws.
		String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		String filePath = "";
		if (!CacheCleaner.isFileExist(filePath)) {
			try {
				CacheCleaner.createDir(filePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The same path is written at the end, and any older copy is removed first.
		File f = new File(CacheCleaner.savePath + fileName + ".jpg");
		if (f.exists()) {
			f.delete();
			Log.e("执行了", f.getPath().toString());
		}
		// 创建一个字节流用于存储压缩后的图片
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 位图解析选项
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 让解析器只返回图片的边长，而不是图片本身
		newOpts.inJustDecodeBounds = true;

		// A bounds-only decode returns no bitmap; it only fills outWidth and outHeight, which
		// calculateInSampleSize reads.
		Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);

		newOpts.inSampleSize = calculateInSampleSize(newOpts, 1000, 1000);

		// The flag must be reset, or the second decode would again return only bounds.
		newOpts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, newOpts);

		bitmap = rotateBitmap(bitmap, readExifRotation(path));
		// A file that does not decode gives no picture; the upload skips a null file.
		if (bitmap == null) {
			return null;
		}
		// Once encoded, the pixels are no longer needed, so the bitmap is recycled and only the
		// bytes are kept.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		bitmap.recycle();
		byte[] compressByte = baos.toByteArray();

		return saveBytesToFile(compressByte, CacheCleaner.savePath + fileName + ".jpg"); // 返回图片的文件
	}

	/**
	 * Errors are only printed; the File is returned whether or not the write succeeded.
	 */
	public static File saveBytesToFile(byte[] bfile, String filePath) {
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			file = new File(filePath);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the buffered stream flushes it and closes the underlying file stream.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * Maps the EXIF orientation to degrees. An unreadable file gives 0, a missing tag defaults to
	 * normal, and other values such as mirrored orientations also give 0.
	 */
	static int readExifRotation(String fPath) {
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(fPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exifInterface == null) {
			return 0;
		}
		int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
		int rotation = 0;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;
		case ExifInterface.ORIENTATION_NORMAL:
			rotation = 0;
			break;
		}
		return rotation;
	}
}

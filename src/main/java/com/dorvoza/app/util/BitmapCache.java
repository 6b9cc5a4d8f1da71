/*
 * Shows bitmaps in ImageViews through a path-keyed cache of soft references. display prefers the
 * local path over the URL, serves a live cached bitmap at once, and otherwise blanks the view and
 * starts a ThumbLoader with both paths. putBitmap is how entries enter the cache, and
 * decodeSampledBitmap shrinks a file by powers of two until each side is about 256 pixels or less.
 */
package com.dorvoza.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure, so a
	 * present key may still hold a cleared entry.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache;
    public final String tag = getClass().getSimpleName();
    public interface ImageCallback {
        void onImageLoaded(ImageView iv, Bitmap bitmap, Object... params);
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object.
     */
    public Handler handler = new Handler();

    public BitmapCache() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }
	
    public Bitmap decodeSampledBitmap(String filePath) throws IOException {
        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(new File(
                filePath)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只解码图片尺寸
        opts.inJustDecodeBounds = true;
        // Counts halvings until both shifted sides are at most 256; e.g. 1000x600 stops at 2
        // (250x150), giving inSampleSize 4.
        int inSampleSize = 0;

        BitmapFactory.decodeStream(fis, null, opts);
        fis.close();

        // 计算采样率
        while (opts.outWidth >> inSampleSize > 256
                || opts.outHeight >> inSampleSize > 256) {
            inSampleSize++;
        }
        // The first stream was consumed by the bounds pass, so the file is opened again for the
        // real decode.
        fis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        opts.inSampleSize = (int) Math.pow(2.0D, inSampleSize);

        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opts);
        fis.close();
        return bitmap;
    }

    public void display(ImageView iv, String localPath, final String url, final ImageCallback imageCallback) {
        
        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(url)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        final String path;
        final boolean isLocal;
        if (!TextUtils.isEmpty(localPath)) {
            path = localPath;
            isLocal = true;
        } else if (!TextUtils.isEmpty(url)) {
            path = url;
            isLocal = false;
        } else {
            return;
        }
        
        // A key whose bitmap was collected falls through to a fresh load.
        if (cache.containsKey(path)) {
            SoftReference<Bitmap> softReference = cache.get(path);
            Bitmap bmp = softReference.get();
            if (bmp != null) {
                if (imageCallback != null) {
                    imageCallback.onImageLoaded(iv, bmp, url);
                }
                iv.setImageBitmap(bmp);
                Log.d(tag, "hit cache");
                return;
            }
        }

        iv.setImageBitmap(null);

        ThumbLoader loader = new ThumbLoader(this, isLocal, localPath, url, path, imageCallback, iv);
        loader.start();

    }

    public void putBitmap(String key, Bitmap bmp) {
        if (TextUtils.isEmpty(key) || bmp == null) {
            return;
        }

        cache.put(key, new SoftReference<Bitmap>(bmp));
    }

   
}

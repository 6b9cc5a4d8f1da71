/*
 * Loads local image files into ImageViews through a shared singleton. displayImage posts a cache
 * hit straight to uiHandler and otherwise queues a LoadImageTask; addTask signals poolHandler,
 * getTask hands queued tasks out in FIFO or LIFO order, and each task decodes, caches and posts
 * back. getImageSize and calculateInSampleSize pick a sample size so the decode roughly matches
 * the view.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class LocalImageLoader {

	private static LocalImageLoader instance;
	
	private LruCache<String,Bitmap> memoryCache;
	
	private LinkedList<Runnable> taskQueue;

	private Thread loaderThread;
	
	private Type taskType = Type.LIFO;
	
	public enum Type{
		FIFO,LIFO;
	};
	
	volatile Semaphore handlerSemaphore = new Semaphore(0);

	volatile Semaphore threadSemaphore;

	Handler poolHandler;
	
	/**
	 * The first getInstance call fixes thread count and order; later calls return that instance
	 * whatever arguments they pass.
	 */
	public static LocalImageLoader getInstance() {
		if (instance == null) {
			synchronized (LocalImageLoader.class) {
				instance = new LocalImageLoader(1,Type.LIFO);
			}
		}
		return instance;
	}

	public static LocalImageLoader getInstance(int threadCount, Type type) {
		if (instance==null) {
			synchronized (LocalImageLoader.class) {
				instance = new LocalImageLoader(threadCount,type);
			}
		}
		return instance;
	}

	private LocalImageLoader(int threadCount, Type type){
		init(threadCount,type);
	}

	/**
	 * 初始化
	 * */
	private void init(int threadCount, Type type){

		loaderThread = new PoolThread(this);
		loaderThread.start();

		long maxMemory = Runtime.getRuntime().maxMemory();
		// cacheSize is one eighth of maxMemory, e.g. 67108864 gives 8388608.
		int cacheSize = (int) (maxMemory / 8);
		memoryCache = new BitmapLruCache(this, cacheSize);

		threadPool = Executors.newFixedThreadPool(threadCount);
		// Permits match the pool size, and each LoadImageTask releases one when it finishes.
		threadSemaphore = new Semaphore(threadCount);

		taskQueue = new LinkedList<Runnable>();
		taskType = type == null ? Type.LIFO: type;
	}

	Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight){
		final BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

	public void displayImage(String localPath,ImageView imageView){
		imageView.setTag(localPath);
		// Created on first display, so results are delivered on the Looper of whichever thread
		// first calls displayImage.
		if (uiHandler==null) {
			uiHandler = new UiHandler(this);
		}
		Bitmap bitmap = getBitmapFromMemory(localPath);
		// Even a cache hit is delivered through uiHandler rather than set directly.
		if (bitmap != null) {
			LoadResult loadResult = new LoadResult();
			loadResult.bitmap = bitmap;
			loadResult.imageView = imageView;
			loadResult.path = localPath;
			Message message = Message.obtain();
			message.obj = loadResult;
			uiHandler.sendMessage(message);
		}else {
			addTask(new LoadImageTask(this,imageView,localPath));
		}
	}
	
	Handler uiHandler;
	
	Bitmap getBitmapFromMemory(String key){
		return memoryCache.get(key);
	}

	void addBitmapToMemory(String key,Bitmap bitmap){
		if (getBitmapFromMemory(key) == null && bitmap != null) {
			memoryCache.put(key, bitmap);
		}
	}
	
	ExecutorService threadPool;


   private synchronized void addTask(Runnable runnable){
		try {
			// handlerSemaphore starts with no permits, so while poolHandler is null this waits for
			// a release; an interrupt is swallowed and the task is queued anyway.
			if (poolHandler == null) {
				handlerSemaphore.acquire();
			}
		} catch (InterruptedException e) {
		}
		
		taskQueue.add(runnable);
		poolHandler.sendEmptyMessage(0x110);
		
	}

	final synchronized Runnable getTask(){
		// An empty queue makes removeFirst or removeLast throw NoSuchElementException.
		if (taskType == Type.FIFO) {
			return taskQueue.removeFirst();
		}else if (taskType == Type.LIFO) {
			return taskQueue.removeLast();
		}
		return null;
	}

	class LoadResult{
		String path;
		Bitmap bitmap;
		ImageView imageView;
	}

	class ImageSize{
		int width;
		int height;

		private ImageSize() {
		}
	}

	/**
	 * Each side takes the first positive value among the measured size (skipped for WRAP_CONTENT),
	 * the layout-param size, the view's mMaxWidth or mMaxHeight and the screen size; e.g. an
	 * unlaid-out view with width 200 in its params gets 200.
	 */
	ImageSize getImageSize(ImageView imageView){
		
		ImageSize imageSize = new ImageSize();
		
		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT? 0 : imageView.getWidth(); 
		if (width <= 0) {
			width = params.width;
		}
		
		if (width <= 0) {
			width = getFieldValue(imageView, "mMaxWidth");
		}
		
		if (width <= 0) {
			width = displayMetrics.widthPixels;
		}
		
		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0: imageView.getHeight();
		if (height<=0) {
			height = params.height;
		}
		
		if (height <= 0) {
			height = getFieldValue(imageView, "mMaxHeight");
		}
		if (height <= 0) {
			height = displayMetrics.heightPixels;
		}
		
		imageSize.width = width;
		imageSize.height = height;

		return imageSize;
	}
	
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
		int width = options.outWidth;
		int height = options.outHeight;

		int inSampleSize = 1;
		// Only when both sides exceed the request; e.g. 4000x3000 into 400x400 gives round(10) and
		// round(7.5)=8, so 10; if either side fits, the result is 1.
		if (width > reqWidth && height > reqHeight) {
			int widthRadio = Math.round((float)width/reqWidth);
			int heightRadio = Math.round((float)height/reqHeight);
			inSampleSize = Math.max(widthRadio, heightRadio);
		}
		return inSampleSize;
	}

	/**
	 * Reads a private ImageView int field by reflection; only values strictly between 0 and
	 * Integer.MAX_VALUE count, and any failure gives 0.
	 */
	private static int getFieldValue(Object object, String fieldName){
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			if (fieldValue >0 && fieldValue<Integer.MAX_VALUE) {
				value = fieldValue;
				
				Log.e("TAG", value+"");
			}
		} catch (Exception e) {
		}
		
		return value;
	}
}

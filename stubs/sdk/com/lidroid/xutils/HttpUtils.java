// Stand-in for xUtils' HttpUtils: a working replacement that sends the request over
// HttpURLConnection on a background thread (so JVM proxy settings apply) and calls the
// RequestCallBack on the main thread with the reply body as a String.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private static final int TIMEOUT_MILLIS = 15000;

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing in this stub, so a caller gets no handle to cancel the request, unlike
	 * xUtils, whose send returns an HttpHandler that can cancel it.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				execute(method, url, params, callBack);
			}
		}, "HttpUtils");
		worker.setDaemon(true);
		worker.start();
	}

	@SuppressWarnings("unchecked")
	private static <T> void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST) {
				byte[] body = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			final int code = connection.getResponseCode();
			if (code >= 300) {
				final String message = code + " " + connection.getResponseMessage();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(new HttpException(message), message);
					}
				});
				return;
			}
			final String text = readBody(connection);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(new ResponseInfo<T>((T) text));
				}
			});
		} catch (final Exception e) {
			final String message = e.getMessage() != null ? e.getMessage() : e.toString();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(new HttpException(e), message);
				}
			});
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	private static String readBody(HttpURLConnection connection) throws java.io.IOException {
		String charset = "UTF-8";
		String contentType = connection.getContentType();
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) charset = part.substring(8).replace("\"", "");
			}
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) bytes.write(buffer, 0, read);
		in.close();
		return new String(bytes.toByteArray(), charset);
	}
}

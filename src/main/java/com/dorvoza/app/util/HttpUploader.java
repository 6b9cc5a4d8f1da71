/*
 * Sends a multipart/form-data POST and returns the response body as a string. uploadForm writes
 * one part per form entry, then one part per non-null file under the field name "postFile", closes
 * with the end boundary and hands the response stream to readStream; any exception, including a
 * null map or list, is printed and gives "".
 */
package com.dorvoza.app.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HttpUploader {

	/**
	 * Copies the stream in 1 KB chunks and decodes it with the platform default charset; a read
	 * error returns "".
	 */
	private static String readStream(InputStream is) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i;
		try {
			byte[] buf = new byte[1024];
			while ((i = is.read(buf)) != -1) {
				bo.write(buf, 0, i);
			}
			return new String(bo.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String uploadForm(String requestUrl, Map<String, String> formParam, List<File> fileList) {
		HttpURLConnection connection = null;

		try {
			URL url = new URL(requestUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Charset", "UTF-8");
			String BOUNDARY = "*****";
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");

			connection.connect();
			DataOutputStream ds = new DataOutputStream(connection.getOutputStream());
			Iterator<Entry<String, String>> iter = formParam.entrySet().iterator();

			while (iter.hasNext()) {

				ds.writeBytes("--" + BOUNDARY + "\r\n");
				Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue();
				// writeBytes keeps only the low byte of each char, so keys and file names go out
				// one byte per character while values are sent as UTF-8.
				ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + key + "\"\r\n");
				ds.writeBytes("\r\n");
				ds.write(value.getBytes("utf-8"));
				ds.writeBytes("\r\n");

			}
			
			byte[] buffer = new byte[1024];
			int length = -1;
			for (int i = 0;i < fileList.size();i++) {
				if (fileList.get(i) == null) {
					continue;
				}
				ds.writeBytes("--" + BOUNDARY + "\r\n");
				ds.writeBytes("Content-Disposition: form-data; name=\"postFile\";" +
						"filename=\""+fileList.get(i).getName()+"\"" + "\r\n");
				// Every file is labelled image/jpeg whatever its contents.
				ds.writeBytes("Content-Type:"+"image/jpeg"+"\r\n");
				ds.writeBytes("\r\n");
				FileInputStream fStream = new FileInputStream(fileList.get(i).getAbsoluteFile());
				while((length = fStream.read(buffer)) != -1){
					ds.write(buffer, 0,length);
				}
				ds.writeBytes("\r\n");
				fStream.close();
				ds.flush();
			}
			
			ds.writeBytes("--" + BOUNDARY + "--" +"\r\n");
			ds.close();
			// A non-2xx status makes getInputStream throw, which lands in the catch and returns
			// "".
			return readStream(connection.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection is disconnected on success and failure alike.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return "";
	}
}

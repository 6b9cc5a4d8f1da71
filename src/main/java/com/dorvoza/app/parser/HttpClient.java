/*
 * Performs a blocking HTTP GET and returns the reply body as a string. requestText opens the
 * connection and readStream drains the stream into memory; a non-200 status or other I/O failure
 * yields an empty string, while a socket timeout is rethrown to the caller.
 */
package com.dorvoza.app.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {
    private String readStream(InputStream is) {
        String strResult="";
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // The stream is copied in 1 KB chunks until read returns -1, then decoded with the
            // platform default charset.
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                bo.write(buf, 0, len);
            }
            strResult = new String(bo.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return strResult;
    }


    public  String requestText(String url) throws SocketTimeoutException {
        try {
            URL conUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) conUrl
                    .openConnection();
            // Connecting is limited to 3000 ms; a timeout surfaces as SocketTimeoutException.
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                return readStream(conn.getInputStream());
            }
            return "";
        } catch (SocketTimeoutException se) {
            se.printStackTrace();
            throw se;
        } catch (ProtocolException pe) {
            pe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Sends one URL-encoded form field by HTTP POST and returns the status code without reading the
 * response body.
 */
package com.ixneren.common.android;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtil {
	/**
	 * Posts name=value as a form and returns the response code.
	 */
	public static int post(String url, String name, String value) throws IOException {
		// Name and value are each percent-encoded as UTF-8, so "a b&c" is sent as a+b%26c.
		byte[] body = (URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The known byte count is sent as Content-Length, so the body is streamed instead of
			// buffered.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Error statuses such as 404 come back as the return value instead of being thrown.
			return connection.getResponseCode();
		} finally {
			// Disconnecting in finally releases the connection on both normal return and failure.
			connection.disconnect();
		}
	}
}

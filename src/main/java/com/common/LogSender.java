package com.common;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one statistics record to a url from UrlConfig, off the calling thread; a failure is only
 * logged.
 */
public class LogSender {

	/**
	 * @param fields
	 *            name, value, name, value ... sent as query parameters
	 */
	public static void send(final String url, final String... fields) {
		// Each call starts its own thread, so the caller never waits on the network and records
		// may arrive in any order.
		new Thread() {
			@Override
			public void run() {
				try {
					StringBuilder query = new StringBuilder();
					// An odd last name with no value is dropped, a null value is sent as "null",
					// and no fields at all gives the bare url.
					for (int i = 0; i + 1 < fields.length; i += 2) {
						query.append(i == 0 ? "?" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
								.append("=").append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
					// With both timeouts at 10 s, an unreachable server can hold this thread for
					// up to 20 s.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// getResponseCode is the call that sends the request; the body is never read.
					Log.d("LogSender", url + query + " : " + conn.getResponseCode());
					conn.disconnect();
				} catch (Exception e) {
					Log.w("LogSender", "send failed: " + url, e);
				}
			}
		}.start();
	}
}

/*
 * Makes one blocking POST per call. The JSON body goes out as UTF-8, the reply is read whole into
 * memory and decoded as UTF-8, and the connection is disconnected on every path. Android refuses
 * network calls on the main thread, so callers must run this elsewhere.
 */
package com.welroLor.WebService;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts JSON to the game server.
 */
public class Webservices {

	/**
	 * POSTs the JSON to url and returns the reply's text. Throws IOException when the server
	 * can't be reached.
	 */
	public static String ApiCall(String url, JSONObject json, Context ctx)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url)
				.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			// A null JSONObject is sent as an empty object, {}.
			byte[] body = (json == null ? "{}" : json.toString())
					.getBytes("UTF-8");
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Statuses of 400 and up are read from the error stream, so the caller gets the
			// server's error body instead of an exception from getInputStream.
			InputStream in = connection.getResponseCode() >= 400 ? connection
					.getErrorStream() : connection.getInputStream();
			// getErrorStream can return null when the reply has no body.
			if (in == null)
				throw new IOException("No reply from " + url);
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					reply.write(buffer, 0, n);
			} finally {
				in.close();
			}
			return reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}

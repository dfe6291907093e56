/*
 * Wraps one private preferences file named by PREFS. Every get reopens it through the context, and
 * every set writes with apply, so a read right after a write in the same process already sees the
 * new value.
 */
package com.welroLor.WebService;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's saved values in one preferences file.
 */
public class SharedPreferencesHandler {

	private static final String PREFS = "torroRo";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Returns "" for a missing key. */
	public static String getStringValues(Context context, String key) {
		String value = prefs(context).getString(key, "");
		// Keeps the result non-null for callers.
		return value == null ? "" : value;
	}

	public static void setStringValues(Context context, String key,
			String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean getBooleanValues(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void setBooleanValues(Context context, String key,
			boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}
}

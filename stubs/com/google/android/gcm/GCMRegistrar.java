// Stand-in for Google's GCMRegistrar (push registration), kept on this device: the id is a random UUID in the app's SharedPreferences, handed to <package>.GCMIntentService as GCM would.
package com.google.android.gcm;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * register() makes the device's id once (it stays the same across unregister/register), marks it
 * registered at once (so getRegistrationId returns it right away) and starts the app's
 * GCMIntentService with a REGISTRATION intent carrying "registration_id". unregister() clears it at
 * once and starts the service with the extra "unregistered".
 */
public final class GCMRegistrar {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";

	private static final String PREFS = "gcm_standin";
	private static final String KEY_ID = "device_id";
	private static final String KEY_REGISTERED = "registered";

	private GCMRegistrar() {
	}

	/**
	 * Both checks do nothing here; the library throws when the device or manifest can't use GCM.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/** The registration id, or "" when not registered. */
	public static String getRegistrationId(Context context) {
		SharedPreferences p = prefs(context);
		return p.getBoolean(KEY_REGISTERED, false) ? p.getString(KEY_ID, "") : "";
	}

	/**
	 * senderIds is ignored; the library sends the sender ids to Google, whose servers issue the id
	 * later.
	 */
	public static void register(Context context, String... senderIds) {
		SharedPreferences p = prefs(context);
		String id = p.getString(KEY_ID, null);
		if (id == null) id = UUID.randomUUID().toString();
		p.edit().putString(KEY_ID, id).putBoolean(KEY_REGISTERED, true).commit();
		startService(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, id));
	}

	public static void unregister(Context context) {
		String id = getRegistrationId(context);
		prefs(context).edit().putBoolean(KEY_REGISTERED, false).commit();
		startService(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_UNREGISTERED, id));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void startService(Context context, Intent intent) {
		String pkg = context.getPackageName();
		intent.setClassName(pkg, pkg + ".GCMIntentService");
		try {
			context.startService(intent);
		} catch (RuntimeException e) {
			Log.w("GCMRegistrar", "could not start " + pkg + ".GCMIntentService", e);
		}
	}
}

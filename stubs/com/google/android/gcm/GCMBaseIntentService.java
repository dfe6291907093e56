// Stand-in for Google's GCMBaseIntentService: turns the push service's intents (registration, messages, errors) into the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * REGISTRATION intents: "error" -> onError, "unregistered" -> onUnregistered, "registration_id" ->
 * onRegistered (GCMRegistrar has already stored or cleared the id). RECEIVE intents: "error" ->
 * onError, otherwise onMessage (a push carries its JSON in the "message" extra).
 */
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) return;
		Context context = getApplicationContext();
		String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
		if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
			String unregistered = intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED);
			String id = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			if (error != null) {
				// Unlike the library, a registration error goes straight to onError, with no
				// retry, backoff or wake lock.
				onError(context, error);
			} else if (unregistered != null) {
				onUnregistered(context, unregistered);
			} else if (id != null) {
				onRegistered(context, id);
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
			if (error != null) onError(context, error);
			else onMessage(context, intent);
		}
	}

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}

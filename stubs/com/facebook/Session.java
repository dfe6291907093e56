// Stand-in for the Facebook SDK's Session: instead of Facebook's sign-in page it asks for the account name in a small dialog; the session lives in memory only.
package com.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

/**
 * openForRead shows an AlertDialog whose EditText has the id android.R.id.edit. OK with a name opens
 * the session with the requested permissions and calls the request's callback with OPENED; cancel,
 * back or an empty name leave it CLOSED_LOGIN_FAILED and call the callback with an exception.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		final Activity activity;
		StatusCallback callback;
		List<String> permissions = Collections.emptyList();

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions == null ? Collections.<String>emptyList() : permissions;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions == null ? Collections.<String>emptyList() : permissions;
		}
	}

	private static Session activeSession;
	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new ArrayList<>();
	String userName; // the account signed in, read by Request

	/**
	 * The context is ignored here; the SDK reads the app id from it.
	 */
	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * An already open active session is returned (and the callback, if any, is posted with OPENED).
	 * Otherwise: null without login UI; with it, a new active session that asks as openForRead does.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session s = activeSession;
		if (s != null && s.isOpened()) {
			if (callback != null)
				new Handler(Looper.getMainLooper()).post(() -> callback.call(s, SessionState.OPENED, null));
			return s;
		}
		// The SDK can still open from a cached token without login UI; nothing is stored here, so
		// only an already open session is reused.
		if (!allowLoginUI) return null;
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public List<String> getPermissions() {
		return new ArrayList<>(permissions);
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		permissions.clear();
		userName = null;
	}

	public void openForRead(final OpenRequest request) {
		state = SessionState.OPENING;
		final EditText input = new EditText(request.activity);
		input.setId(android.R.id.edit);
		input.setHint("Account name");
		new AlertDialog.Builder(request.activity)
				.setTitle("Sign in with Facebook")
				.setView(input)
				.setPositiveButton("OK", (d, w) -> {
					String name = input.getText().toString().trim();
					if (name.isEmpty()) {
						fail(request, "No account name");
						return;
					}
					userName = name;
					permissions.clear();
					permissions.addAll(request.permissions);
					state = SessionState.OPENED;
					if (request.callback != null) request.callback.call(this, state, null);
				})
				.setNegativeButton("Cancel", (d, w) -> fail(request, "Sign-in cancelled"))
				.setOnCancelListener(d -> fail(request, "Sign-in cancelled"))
				.show();
	}

	private void fail(OpenRequest request, String why) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (request.callback != null) request.callback.call(this, state, new Exception(why));
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		// Unlike the SDK, which asks the user again, every requested permission is granted at once
		// and no callback is called.
		for (String p : request.permissions)
			if (!permissions.contains(p)) permissions.add(p);
	}

	/** Nothing comes back through activity results here. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}

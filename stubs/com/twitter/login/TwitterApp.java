// Stand-in for the Twitter sign-in helper TwitterApp: instead of Twitter's sign-in page it asks for the account name in a small dialog, and keeps the session in the app's SharedPreferences.
package com.twitter.login;

import java.util.Locale;
import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * authorize() shows an AlertDialog whose EditText has the id android.R.id.edit. OK with a name signs
 * in: a random access token, the name and an id made from the name (a stable positive number) are
 * kept in the prefs file "twitter_session", then onComplete(name) is called. Cancel, back or an
 * empty name call onError.
 */
public class TwitterApp {
	public interface TwDialogListener {
		void onComplete(String value);

		void onError(String value);
	}

	private static final String PREFS = "twitter_session";
	private final Activity activity;
	private final SharedPreferences prefs;
	private TwDialogListener listener;

	/**
	 * The consumerKey and consumerSecret are ignored in this stub, whereas the Twitter helper
	 * needs them for its OAuth sign-in.
	 */
	public TwitterApp(Activity activity, String consumerKey, String consumerSecret) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void setListener(TwDialogListener listener) {
		this.listener = listener;
	}

	public boolean hasAccessToken() {
		return prefs.getString("access_token", null) != null;
	}

	public String getUsername() {
		return prefs.getString("user_name", "");
	}

	public String getTwitterId() {
		return prefs.getString("user_id", "");
	}

	public void resetAccessToken() {
		prefs.edit().clear().commit();
	}

	public void authorize() {
		final EditText input = new EditText(activity);
		input.setId(android.R.id.edit);
		input.setHint("Account name");
		new AlertDialog.Builder(activity)
				.setTitle("Sign in with Twitter")
				.setView(input)
				.setPositiveButton("OK", (d, w) -> {
					String name = input.getText().toString().trim();
					if (name.isEmpty()) {
						fail("No account name");
						return;
					}
					// The token here is a random UUID and user_id is a hash of the lower-cased
					// name, not values Twitter issues, so a name typed in any letter case always
					// gets the same id.
					prefs.edit().putString("access_token", UUID.randomUUID().toString())
							.putString("user_name", name)
							.putString("user_id", Integer.toString(name.toLowerCase(Locale.ROOT).hashCode() & 0x7fffffff))
							.commit();
					if (listener != null) listener.onComplete(name);
				})
				.setNegativeButton("Cancel", (d, w) -> fail("Sign-in cancelled"))
				.setOnCancelListener(d -> fail("Sign-in cancelled"))
				.show();
	}

	private void fail(String why) {
		if (listener != null) listener.onError(why);
	}
}

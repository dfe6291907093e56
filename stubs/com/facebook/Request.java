// Stand-in for the Facebook SDK's Request: only the /me request, answered on the main looper from the account signed in to the session.
package com.facebook;

import java.util.Locale;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request() {
	}

	/**
	 * Answers with a GraphUser for the session's account (first name = the name entered, last name
	 * "", id a stable positive number made from the name, no properties), or with null when the
	 * session isn't open.
	 */
	public static Request executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		// Unlike the SDK, no Graph API call is made; the user comes from the name typed into this
		// stub's Session dialog.
		final String name = session != null && session.isOpened() ? session.userName : null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) callback.onCompleted(name == null ? null : new User(name), new Response());
		});
		return new Request();
	}

	private static final class User implements GraphUser {
		private final String name;

		User(String name) {
			this.name = name;
		}

		@Override
		public String getFirstName() {
			return name;
		}

		@Override
		public String getId() {
			return Integer.toString(name.toLowerCase(Locale.ROOT).hashCode() & 0x7fffffff);
		}

		@Override
		public String getLastName() {
			return "";
		}

		@Override
		public Object getProperty(String key) {
			return null;
		}
	}
}

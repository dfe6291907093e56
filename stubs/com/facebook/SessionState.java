// Stand-in for the Facebook SDK's SessionState: the states a sign-in session goes through.
package com.facebook;

public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		// The SDK also counts OPENED_TOKEN_UPDATED as open; that state is absent here.
		return this == OPENED;
	}
}

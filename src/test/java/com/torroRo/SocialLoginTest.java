/*
 * Drives LoginScreen's Facebook and Twitter buttons under Robolectric. Each click opens a sign-in
 * dialog, which signIn answers. The test then waits for a recorded activity start and follows it
 * to HomeScreen. On success it checks the saved login flag, that the saved secToken matches the
 * test server's token for the saved playerId, and Links.playerName. A cancelled sign-in must leave
 * the user on LoginScreen with a failure toast. Signing in again with the same Twitter name, after
 * deleting the existing connection, must give back the same player and token.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in with Facebook and with Twitter from LoginScreen. */
public class SocialLoginTest extends AppTestCase {

	/** Answers the stand-in's sign-in dialog: OK with the name, or Cancel when name is null. */
	private static void signIn(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails when the click opened no dialog, or when the dialog has already been closed.
		assertTrue(dialog != null && dialog.isShowing());
		if (name == null) {
			// The negative button is the cancel path; the Facebook Session stub treats it as a
			// failed sign-in and passes an exception to its callback.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			return;
		}
		((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static HomeScreen twitter(LoginScreen login, String name) {
		login.findViewById(R.id.twitter_login).performClick();
		signIn(name);
		// Sign-in completes through posted callbacks and a server call, so the test polls until an
		// activity start is recorded rather than following at once.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return follow(login, HomeScreen.class);
	}

	@Test
	public void twitterWithANameOpensHomeAndSavesTheLogin() {
		LoginScreen login = start(LoginScreen.class);
		HomeScreen home = twitter(login, "Tina");
		String playerId = SharedPreferencesHandler.getStringValues(home, "playerId");
		assertTrue(SharedPreferencesHandler.getBooleanValues(home, "login"));
		// The token stored on the device must be the one the test server issued for that same
		// playerId, not just any non-empty value.
		assertEquals(server.tokenOf(playerId), SharedPreferencesHandler.getStringValues(home, "secToken"));
		assertEquals("Tina", Links.playerName);
		assertEquals("login successfully.", toastText());
	}

	@Test
	public void twitterCancelledShowsItsToastAndStays() {
		LoginScreen login = start(LoginScreen.class);
		login.findViewById(R.id.twitter_login).performClick();
		signIn(null);
		// Running the main looper lets the posted failure handling show its toast before toastText
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Twitter connection failed", toastText());
		// No recorded start means the user stays on LoginScreen after a cancel.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(SharedPreferencesHandler.getBooleanValues(login, "login"));
	}

	@Test
	public void facebookWithANameOpensHome() {
		LoginScreen login = start(LoginScreen.class);
		login.findViewById(R.id.facebook_login).performClick();
		signIn("Fred");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		HomeScreen home = follow(login, HomeScreen.class);
		String playerId = SharedPreferencesHandler.getStringValues(home, "playerId");
		assertTrue(SharedPreferencesHandler.getBooleanValues(home, "login"));
		assertEquals(server.tokenOf(playerId), SharedPreferencesHandler.getStringValues(home, "secToken"));
		assertEquals("Fred", Links.playerName);
	}

	@Test
	public void sameTwitterNameAgainIsTheSamePlayerAfterDeletingTheConnection() {
		LoginScreen login = start(LoginScreen.class);
		HomeScreen home = twitter(login, "Tina");
		String first = SharedPreferencesHandler.getStringValues(home, "playerId");

		// A second LoginScreen sees the saved Twitter login and first asks whether to delete it;
		// OK clears the connection, and only then can a fresh sign-in run.
		LoginScreen again = start(LoginScreen.class);
		again.findViewById(R.id.twitter_login).performClick();
		assertEquals("Delete current Twitter connection?", alertText());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		home = twitter(again, "Tina");
		// The same name resolves to the same account, so the server returns the earlier playerId
		// rather than creating a new player.
		assertEquals(first, SharedPreferencesHandler.getStringValues(home, "playerId"));
		assertEquals(server.tokenOf(first), SharedPreferencesHandler.getStringValues(home, "secToken"));
	}
}

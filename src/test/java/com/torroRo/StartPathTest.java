/*
 * Walks the app's start path and then HomeScreen's navigation. The first test waits for the
 * splash's tap area to appear and follows it to LoginScreen. There it tries three bad inputs, each
 * caught by a different check, then logs in. It then checks the player name, the saved login and
 * that the push registration id is kept. A second pass through the splash lands straight on
 * HomeScreen because the login was saved. The second test clicks each home button in turn and
 * matches the started activity by class name.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.welroLor.WebService.SharedPreferencesHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's start, splash → login → home, and HomeScreen's buttons. */
public class StartPathTest extends AppTestCase {

	@Test
	public void splashThenLoginThenHomeAndTheLoginIsKept() throws Exception {
		register("ann@mat.test", "secret1", "Ann");
		ActivityController<SplashScreen> shown = Robolectric.buildActivity(SplashScreen.class).setup();
		SplashScreen splash = shown.get();
		View tap = splash.findViewById(R.id.tapcontinue);
		// The tap area starts hidden and only shows after the splash's delay, which waitFor lets
		// run.
		assertTrue(tap.getVisibility() != View.VISIBLE);
		waitFor(() -> tap.getVisibility() == View.VISIBLE);
		tap.performClick();
		LoginScreen login = follow(splash, LoginScreen.class);
		// Moves the splash to the stopped state it would reach once LoginScreen covers it, since
		// Robolectric does not do this by itself.
		shown.pause().stop(); // covered by the login screen

		EditText email = (EditText) login.findViewById(R.id.userName);
		EditText password = (EditText) login.findViewById(R.id.password);
		login.findViewById(R.id.blogin).performClick();
		// With both fields empty the combined message appears; a malformed email with a password
		// gives the shorter email-only message.
		assertEquals("Please enter a valid email address and password.", alertText());
		email.setText("not-an-email");
		password.setText("secret1");
		login.findViewById(R.id.blogin).performClick();
		assertEquals("Please enter a valid email address.", alertText());
		email.setText("ann@mat.test");
		password.setText("wrong12");
		login.findViewById(R.id.blogin).performClick();
		// A well-formed but wrong password is only rejected by the server, so this alert arrives
		// asynchronously and no screen may be started.
		waitFor(() -> "Please enter a valid email address and password.".equals(alertText()));
		assertEquals(null, shadowOf(login).peekNextStartedActivity());

		password.setText("secret1");
		login.findViewById(R.id.blogin).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		HomeScreen home = follow(login, HomeScreen.class);
		assertEquals("Ann", com.welroLor.WebService.Links.playerName);
		assertTrue(SharedPreferencesHandler.getBooleanValues(home, "login"));
		assertFalse(SplashScreen.deviceGcmId.isEmpty());
		assertEquals(SplashScreen.deviceGcmId, GCMRegistrar.getRegistrationId(home)); // pushes still reach this device

		follow(tapThroughSplash(), HomeScreen.class);
	}

	@Test
	public void homeScreenButtonsOpenTheirScreens() throws Exception {
		register("bob@mat.test", "secret1", "Bob");
		HomeScreen home = logIn("bob@mat.test", "secret1");
		int[] buttons = { R.id.infobutton, R.id.wrestleprofile, R.id.socialmat, R.id.friends, R.id.wrestle, R.id.setting };
		Class<?>[] screens = { Instructions.class, Wins.class, SocialMat.class, FriendsScreen.class, WrestleScreen.class, SettingScreen.class };
		// buttons and screens are parallel arrays: clicking buttons[i] must start screens[i].
		// Index 0 is the help screen, whose page is checked, and index 2 is the social mat, whose
		// URL is checked.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i == 0) {
				Instructions help = start(Instructions.class, next);
				assertEquals("file:///android_asset/HomePage.html", shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl());
			}
			// The social mat URL must carry the logged-in player's id as saved in
			// SharedPreferences.
			if (i == 2) assertTrue(next.getStringExtra("SocialMatURL").contains("playerId=" + SharedPreferencesHandler.getStringValues(home, "playerId")));
		}
	}
}

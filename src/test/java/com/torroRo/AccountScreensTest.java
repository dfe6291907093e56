/*
 * Drives the account screens end to end against the in-process GameServer that AppTestCase starts.
 * Each test opens screens with start and follow, types into fields and clicks, then uses waitFor
 * so background requests finish before alerts, toasts or started activities are checked. Accounts
 * are seeded with register or loggedIn, and server state is read back through server.tokenOf.
 */
package com.torroRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign up, forgotten password, settings and log out, help pages, tutorials, the session-ended alert. */
public class AccountScreensTest extends AppTestCase {

	/**
	 * Fills one EditText found by id; if the field is not on that screen, findViewById gives null
	 * and setText throws.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Reaches SignUp the way a player does, from LoginScreen's sign-up button.
	 */
	private static SignUp signUpScreen() {
		LoginScreen login = start(LoginScreen.class);
		login.findViewById(R.id.bsignup).performClick();
		return follow(login, SignUp.class);
	}

	/**
	 * Overwrites every sign-up field, so each case starts with nothing left over from the one
	 * before.
	 */
	private static void fillForm(SignUp s, String first, String last, String email, String password, String verify, String wrestler) {
		type(s, R.id.etfirstname, first);
		type(s, R.id.etlastname, last);
		type(s, R.id.etemail, email);
		type(s, R.id.etpassword, password);
		type(s, R.id.etvarifypassword, verify);
		type(s, R.id.etwrestlername, wrestler);
	}

	@Test
	public void signUpWithAPickedWeightThenTheNewAccountLogsIn() throws Exception {
		SignUp s = signUpScreen();
		TextView weight = (TextView) s.findViewById(R.id.etweight);
		weight.performClick();
		// Waits while the latest dialog is a ProgressDialog, so the dialog read next is the one
		// holding the weights.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(8, shadowOf(picker).getItems().length);
		// Eight options starting at 106 lbs; clicking index 3 must put "126 lbs" in the field.
		assertEquals("106 lbs", shadowOf(picker).getItems()[0].toString());
		shadowOf(picker).clickOnItem(3);
		assertEquals("126 lbs", weight.getText().toString());

		fillForm(s, "Cara", "Mills", "cara@mat.test", "secret1", "secret1", "Crusher");
		s.findViewById(R.id.etsignup).performClick();
		// Sign-up starts an activity only after the server accepts it, so this wait marks the end
		// of the request.
		waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		assertEquals("Registration complete! We have sent you an email. Please verify your email address to continue.", toastText());
		LoginScreen login = follow(s, LoginScreen.class);
		type(login, R.id.userName, "cara@mat.test");
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.blogin).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		follow(login, HomeScreen.class);
		// Logging in must copy the account's first name into Links.playerName.
		assertEquals("Cara", Links.playerName);
	}

	@Test
	public void signUpFormShowsEachAlertAndATakenEmailIsRefused() throws Exception {
		// Seeds a taken address so the last submission reaches the server's duplicate check.
		register("dan@mat.test", "secret1", "Dan");
		SignUp s = signUpScreen();
		// Each row holds first name, last name, email, password, verify, wrestler name and then
		// the expected alert. Each row breaks one rule: an empty field, a 5-character password, a
		// mismatch, no dot in the domain, a digit in the first name, a digit in the last name.
		String[][] cases = {
				{ "", "Mills", "eve@mat.test", "secret1", "secret1", "Eve", "Please complete all sections." },
				{ "Eve", "Mills", "eve@mat.test", "abc12", "abc12", "Eve", "Password should be of atleast 6 character." },
				{ "Eve", "Mills", "eve@mat.test", "secret1", "secret2", "Eve", "Password do not match." },
				{ "Eve", "Mills", "eve@mat", "secret1", "secret1", "Eve", "Please enter a valid email address." },
				{ "Eve2", "Mills", "eve@mat.test", "secret1", "secret1", "Eve", "Please enter valid first name." },
				{ "Eve", "M1lls", "eve@mat.test", "secret1", "secret1", "Eve", "Please enter valid last name." } };
		for (String[] c : cases) {
			fillForm(s, c[0], c[1], c[2], c[3], c[4], c[5]);
			s.findViewById(R.id.etsignup).performClick();
			// No waitFor: these alerts must appear at once from checks on the device, before any
			// request is sent.
			assertEquals(c[6], alertText());
		}
		fillForm(s, "Eve", "Mills", "dan@mat.test", "secret1", "secret1", "Eve");
		s.findViewById(R.id.etsignup).performClick();
		waitFor(() -> "Email already exists.".equals(alertText()));
		// A refused sign-up must leave the player on the form.
		assertEquals(null, shadowOf(s).peekNextStartedActivity());
	}

	@Test
	public void forgottenPassword() throws Exception {
		register("fay@mat.test", "secret1", "Fay");
		LoginScreen login = start(LoginScreen.class);
		login.findViewById(R.id.forgetpassword).performClick();
		ForgetPassword f = follow(login, ForgetPassword.class);
		// Empty and domain-less addresses must be stopped on the device.
		for (String bad : new String[] { "", "fay@" }) {
			type(f, R.id.forgetpassword, bad);
			f.findViewById(R.id.submit).performClick();
			assertEquals("Please enter a valid email address.", alertText()); // a request would show "Please wait..." on top
		}
		type(f, R.id.forgetpassword, "nobody@mat.test");
		f.findViewById(R.id.submit).performClick();
		// The server refuses an unknown address, and the screen stays open.
		waitFor(() -> "Please provide a valid Email id.".equals(alertText()));
		assertFalse(f.isFinishing());
		type(f, R.id.forgetpassword, "fay@mat.test");
		f.findViewById(R.id.submit).performClick();
		// A known address closes the screen and confirms with a toast.
		waitFor(f::isFinishing);
		assertEquals("Password has been sent successfully to your email id.", toastText());
	}

	@Test
	public void settingsToggleSoundAndOpenTheirScreens() throws Exception {
		HomeScreen home = loggedIn("gus@mat.test", "Gus");
		// Forced on so the toggle's starting state is known, whatever earlier tests left behind.
		Links.soundOnOff = true;
		home.findViewById(R.id.setting).performClick();
		SettingScreen set = follow(home, SettingScreen.class);
		ToggleButton sound = (ToggleButton) set.findViewById(R.id.toggleButton1);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(Links.soundOnOff);
		// A fresh SettingScreen takes its toggle state from Links.soundOnOff, so it must come up
		// unchecked.
		assertFalse(((ToggleButton) start(SettingScreen.class).findViewById(R.id.toggleButton1)).isChecked());
		sound.performClick();
		assertTrue(Links.soundOnOff);

		// Parallel arrays: button i must start screens[i], and where pages[i] is set, that screen,
		// started from the intent, must load that asset. The info button reuses Instructions with
		// Settings.html, and the back area goes to HomeScreen.
		int[] buttons = { R.id.instructions, R.id.tutorials, R.id.Privacy, R.id.copyright, R.id.infobutton, R.id.backlayout };
		Class<?>[] screens = { Instructions.class, Tutorials.class, PrivacyPolicy.class, Copyright.class, Instructions.class, HomeScreen.class };
		String[] pages = { "Instructions.html", null, null, null, "Settings.html", null };
		for (int i = 0; i < buttons.length; i++) {
			set.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the intent, so each click is checked against the
			// intent it fired.
			Intent next = shadowOf(set).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (pages[i] != null) assertEquals("file:///android_asset/" + pages[i], page(start(Instructions.class, next)));
		}
		// The last click, on the back area, must also have finished the settings screen.
		assertTrue(set.isFinishing());
	}

	private static String page(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void logOutEndsTheTokenClearsTheLoginAndSplashGoesToLogin() throws Exception {
		HomeScreen home = loggedIn("hal@mat.test", "Hal");
		// Read before logout, because logout clears it from preferences.
		String id = SharedPreferencesHandler.getStringValues(home, "playerId");
		home.findViewById(R.id.setting).performClick();
		SettingScreen set = follow(home, SettingScreen.class);
		set.findViewById(R.id.logout).performClick();
		// Confirms the logout; the dialog's confirming button is its negative one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "OK"
		waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
		follow(set, LoginScreen.class);
		// The server itself must have dropped the token for this player id, not only the device.
		assertEquals(null, server.tokenOf(id));
		assertFalse(SharedPreferencesHandler.getBooleanValues(set, "login"));
		assertEquals("", SharedPreferencesHandler.getStringValues(set, "secToken"));
		assertEquals("", SharedPreferencesHandler.getStringValues(set, "playerId"));

		// With the login cleared, the splash must route to LoginScreen.
		follow(tapThroughSplash(), LoginScreen.class);
	}

	@Test
	public void sessionEndedShowsTheLoginAlertAndOkLeadsToLogin() throws Exception {
		HomeScreen home = loggedIn("ivy@mat.test", "Ivy");
		home.findViewById(R.id.setting).performClick();
		SettingScreen stale = follow(home, SettingScreen.class);
		LoginScreen again = start(LoginScreen.class); // a new login replaces the token the open screen holds
		type(again, R.id.userName, "ivy@mat.test");
		type(again, R.id.password, "secret1");
		again.findViewById(R.id.blogin).performClick();
		waitFor(() -> shadowOf(again).getNextStartedActivity() != null); // its HomeScreen
		// The open screen still holds the replaced token, so its logout request gets the
		// session-ended reply.
		stale.findViewById(R.id.logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		okOnTheLoginAlertLeadsToLogin(stale);

		// The same check is repeated for two screens that call the server as they open, the
		// friends list and the online players list; each time a login from another device replaces
		// this device's token.
		home = logIn("ivy@mat.test", "secret1");
		call("loginUser", "email", "ivy@mat.test", "password", "secret1"); // the account logs in on another device
		home.findViewById(R.id.friends).performClick();
		okOnTheLoginAlertLeadsToLogin(follow(home, FriendsScreen.class));

		home = logIn("ivy@mat.test", "secret1");
		call("loginUser", "email", "ivy@mat.test", "password", "secret1");
		home.findViewById(R.id.wrestle).performClick();
		WrestleScreen menu = follow(home, WrestleScreen.class);
		menu.findViewById(R.id.WrestleNow).performClick();
		okOnTheLoginAlertLeadsToLogin(follow(menu, OnlinePlayers.class));
	}

	private static void okOnTheLoginAlertLeadsToLogin(Activity stale) {
		waitFor(() -> "Your session has ended. Please log in again.".equals(alertText()));
		// No progress dialog may still be showing when the session alert appears.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(stale).peekNextStartedActivity() != null);
		follow(stale, LoginScreen.class);
		// OK on the alert must have cleared the saved login flag.
		assertFalse(SharedPreferencesHandler.getBooleanValues(stale, "login"));
	}

	@Test
	public void helpPagesShowTheirPageAndTheBackAreaCloses() {
		// Each pair maps a filePath extra to the asset page Instructions must load for it.
		String[][] pages = { { "HomeScreen", "HomePage" }, { "FriendsScreen", "Friends" }, { "SettingScreen", "Settings" },
				{ "WrestleScreen", "WrestlePage" }, { "InstructionScreen", "Instructions" }, { "InviteScreen", "WrestleWithFriends" } };
		for (String[] p : pages) {
			Instructions help = start(Instructions.class, new Intent(RuntimeEnvironment.getApplication(), Instructions.class).putExtra("filePath", p[0]));
			assertEquals("file:///android_asset/" + p[1] + ".html", page(help));
			help.findViewById(R.id.backlayout).performClick();
			assertTrue(help.isFinishing());
		}
		for (Activity a : new Activity[] { start(PrivacyPolicy.class), start(Copyright.class) }) {
			assertEquals("file:///android_asset/" + (a instanceof PrivacyPolicy ? "PrivacyPolicy" : "CopyRight") + ".html", page(a));
			a.findViewById(R.id.backlayout).performClick();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void tutorialsListTheVideosAndARowOpensItsAddress() throws Exception {
		HomeScreen home = loggedIn("kim@mat.test", "Kim");
		home.findViewById(R.id.setting).performClick();
		SettingScreen set = follow(home, SettingScreen.class);
		set.findViewById(R.id.tutorials).performClick();
		Tutorials t = follow(set, Tutorials.class);
		ListView list = (ListView) t.findViewById(R.id.tutoriallist);
		waitFor(() -> list.getAdapter() != null);
		// The server lists three tutorials; row 1 is the second.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Escapes and reversals", ((TextView) row.findViewById(R.id.playerName)).getText().toString());
		row.findViewById(R.id.playerTutorial).performClick();
		Intent video = shadowOf(t).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The row's button opens the video address with a plain VIEW intent and leaves it to the
		// system.
		assertEquals("https://video.example/tutorials/escapes", video.getDataString());
	}
}

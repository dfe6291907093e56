/*
 * Base for the Robolectric tests. Before each test it starts GameServer and points Links.URL at
 * it, and after the test it stops the server. The helpers start activities, follow the intents
 * they fire and call server endpoints directly. For waiting, waitFor polls in real time while
 * idling the main looper, and until advances the looper's clock instead. The login helpers chain
 * register, LoginScreen and HomeScreen.
 */
package com.torroRo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import com.welroLor.WebService.Webservices;

import gameserver.GameServer;

import org.cocos2d.nodes.CCDirector;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Shared set-up: the stand-in game server in this process, Links.URL pointed at it, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0);
		// Links.URL is a static field, so it is reset for each test's fresh server.
		Links.URL = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper and lets background work go on until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		// The 10 s budget is checked before each round; each round runs the pending main-looper
		// tasks, then sleeps 20 ms so pool threads, such as ApiCall or bitmap loads, can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the returned activity is
		// ready for clicks.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		return c.get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// Consumes the intent, so following the same activity a second time needs a new start.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		// Compares class names, so an intent for any other screen fails the test here.
		assertTrue("started " + next.getComponent(), expected.getName().equals(next.getComponent().getClassName()));
		return start(expected, next);
	}

	protected static String alertText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown yet.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static String toastText() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** An account on the server, made through the endpoint as another device's sign-up screen would; returns the reply. */
	protected static JSONObject register(String email, String password, String firstName) throws Exception {
		return call("register", "firstName", firstName, "lastName", "Tester", "userName", firstName, "email", email,
				"password", password, "weight", "120");
	}

	/** An endpoint called as another device would call it, with the given keys and values; returns the whole reply. */
	protected static JSONObject call(String endpoint, String... keysAndValues) throws Exception {
		JSONObject json = new JSONObject();
		// Arguments are read in pairs as key, then value; an odd count ends in
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) json.put(keysAndValues[i], keysAndValues[i + 1]);
		return call(endpoint, json);
	}

	protected static JSONObject call(String endpoint, JSONObject body) throws Exception {
		// Runs on the test thread and blocks until the server replies; a reply that is not JSON
		// throws JSONException.
		return new JSONObject(Webservices.ApiCall(Links.URL + endpoint, body, RuntimeEnvironment.getApplication()));
	}

	/** Starts SplashScreen, waits for "tap to continue" and taps it; returns the splash. */
	protected static SplashScreen tapThroughSplash() {
		SplashScreen splash = start(SplashScreen.class);
		View tap = splash.findViewById(R.id.tapcontinue);
		waitFor(() -> tap.getVisibility() == View.VISIBLE);
		tap.performClick();
		return splash;
	}

	/** An account made with the password "secret1" and logged in through LoginScreen. */
	protected HomeScreen loggedIn(String email, String name) throws Exception {
		register(email, "secret1", name);
		return logIn(email, "secret1");
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Moves the main looper's clock on in 100 ms steps (letting background tasks run) until the condition holds. */
	protected static void until(BooleanSupplier condition, int seconds) {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			// Each step advances the looper's clock by 100 ms, so seconds * 10 steps cover the
			// limit; 3 s allows 30 steps. The 2 ms park gives background threads a moment between
			// steps.
			assertTrue("not within " + seconds + " s", i < seconds * 10);
			idle(100);
			LockSupport.parkNanos(2000000);
		}
	}

	/** A touch on the match's view at (x, y), y counted from the bottom as cocos2d counts it. */
	protected static void tapGame(Activity main, float x, float y) {
		View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// Flips y: on a display 480 high, y = 100 becomes 380 from the top.
		float top = CCDirector.sharedDirector().displaySize().height - y;
		// A down and an up at the same point, both at event time 0, make one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, top, 0));
	}

	/** Logs the account in through LoginScreen and returns the HomeScreen it opens. */
	protected HomeScreen logIn(String email, String password) {
		LoginScreen login = start(LoginScreen.class);
		((android.widget.EditText) login.findViewById(R.id.userName)).setText(email);
		((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.blogin).performClick();
		// Waits for the saved login flag to turn true before following the HomeScreen intent.
		waitFor(() -> SharedPreferencesHandler.getBooleanValues(login, "login"));
		return follow(login, HomeScreen.class);
	}
}

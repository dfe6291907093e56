package com.torroRo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import com.welroLor.WebService.Webservices;

import gameserver.GameServer;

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

import java.util.function.BooleanSupplier;

/** Shared set-up: the stand-in game server in this process, Links.URL pointed at it, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0);
		Links.URL = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper and lets background work go on until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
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
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		return c.get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		assertTrue("started " + next.getComponent(), expected.getName().equals(next.getComponent().getClassName()));
		return start(expected, next);
	}

	protected static String alertText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static String toastText() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** An account on the server, made through the endpoint as another device's sign-up screen would; returns the reply. */
	protected static JSONObject register(String email, String password, String firstName) throws Exception {
		JSONObject json = new JSONObject().put("firstName", firstName).put("lastName", "Tester").put("userName", firstName)
				.put("email", email).put("password", password).put("weight", "120");
		return new JSONObject(Webservices.ApiCall(Links.URL + "register", json, RuntimeEnvironment.getApplication()));
	}

	/** Logs the account in through LoginScreen and returns the HomeScreen it opens. */
	protected HomeScreen logIn(String email, String password) {
		LoginScreen login = start(LoginScreen.class);
		((android.widget.EditText) login.findViewById(R.id.userName)).setText(email);
		((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.blogin).performClick();
		waitFor(() -> SharedPreferencesHandler.getBooleanValues(login, "login"));
		return follow(login, HomeScreen.class);
	}
}

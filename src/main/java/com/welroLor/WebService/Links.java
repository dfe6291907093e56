/*
 * Static fields carry login, match and settings state between screens without saving it anywhere.
 * Static helpers show alerts and toasts, test connectivity and check email addresses.
 * displayLoginAlert is the one helper that also clears the saved login through
 * SharedPreferencesHandler and restarts at LoginScreen.
 */
package com.welroLor.WebService;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.torroRo.LoginScreen;

import java.security.MessageDigest;

/**
 * State shared by the screens, and small helpers for alerts, toasts and connectivity.
 */
public class Links {

	/** Base address of the game server; must end with "/". */
	public static String URL = System.getProperty("torroRo.server",
			"http://game-host.example/api/");

	/**
	 * Plain mutable statics: nothing here saves them, so each new process starts from these
	 * defaults.
	 */
	public static String playerName = "Player";
	public static String opponentName = "Default";
	public static String userName = "";
	public static String wrestleName = "";
	public static String roomId = "";
	public static String opponentId = "";
	public static String playerId = "";
	public static String secToken = "";
	public static String fbTwitterName = "";

	/**
	 * Flags that the screens read and set; soundOnOff starts on, and every other flag starts off.
	 */
	public static boolean gameStarter = false;
	public static boolean playWithcomputer = false;
	public static boolean dontReceiveRequest = false;
	public static boolean soundOnOff = true;
	public static boolean homeorWrestle = false;
	public static boolean appWrapUserRegistered = false;
	public static boolean backFromOnlinePlayers = false;
	public static boolean logout = false;

	/**
	 * True only when an active network reports itself connected; a missing ConnectivityManager or
	 * no active network gives false.
	 */
	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isEmailValid(Context context, String email) {
		// Null gives false instead of throwing; otherwise the whole string must match Android's
		// EMAIL_ADDRESS pattern, so an address with no domain, such as "fay@", fails.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Logs the Base64 of a SHA digest of each signing certificate, one line per signature; any
	 * failure is logged and swallowed.
	 */
	public static void getKeyHash(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (Exception e) {
			Log.e("KeyHash:", "could not get key hash", e);
		}
	}

	public static void displayAlert(String message, Context context) {
		// A null button listener lets OK simply dismiss the dialog.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	public static void displayAlertMessage(String title, String message,
			Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	public static void displayToast(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * For callers on background threads: the toast is queued to the activity's UI thread.
	 */
	public static void showToastOnUIThread(final Activity activity,
			final String message) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The server rejected the session: on OK the saved login is cleared and the login screen
	 * is opened.
	 */
	public static void displayLoginAlert(final Context context) {
		new AlertDialog.Builder(context)
				.setMessage("Your session has ended. Please log in again.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the saved login flag, player id and token; the static Links
						// fields are not touched here.
						SharedPreferencesHandler.setBooleanValues(context,
								"login", false);
						SharedPreferencesHandler.setStringValues(context,
								"playerId", "");
						SharedPreferencesHandler.setStringValues(context,
								"secToken", "");
						Intent intent = new Intent(context, LoginScreen.class);
						// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops
						// any screens above an existing LoginScreen.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						if (context instanceof Activity)
							((Activity) context).finish();
					}
				}).show();
	}
}

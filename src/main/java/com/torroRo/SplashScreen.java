/*
 * Shows the splash screen: with no connection it shows a dialog whose Ok button closes the app,
 * and nothing else is set up. Otherwise it requests a push registration id and calls
 * Links.getKeyHash. After a three-second pause it reveals the tap-to-continue button, the splash
 * layout and the visit link. Tapping the button or the layout opens HomeScreen if the stored
 * "login" flag is true, or else LoginScreen, and finishes the splash.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

public class SplashScreen extends Activity {

	Button taptocontinue;
	FrameLayout splashLayout;
	TextView visitUs;
	Typeface tf;
	Point size = new Point();
	Display display;
	boolean login_logout_Status;
	/**
	 * Passed as the sender id to GCMRegistrar.register in getGcmToken.
	 */
	public static String projectId = "YOUR_GCM_SENDER_ID";
	/**
	 * Static, so other screens can read the id after getGcmToken runs; it holds "" until an id is
	 * returned.
	 */
	public static String deviceGcmId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		init();
		if (!Links.hasConnection(this)) {
			new AlertDialog.Builder(this)
			.setMessage("Please enable your internet first.")
			.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							finish();
						}
					}).show();
		}else
		{
		getGcmToken(this);
		Links.getKeyHash(this);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Puts the button a third of the way down the screen plus 40 px. On a 1920 px tall display
		// the top margin is 1920/3 + 40 = 680. If init could not read the display size, size stays
		// at 0 and the margin is just 40.
		layoutParams.setMargins(20, size.y / 3 + 40, 20, 0);

		// Read once here, so a change to the stored flag after the splash opens does not change
		// where the taps lead.
		login_logout_Status = SharedPreferencesHandler.getBooleanValues(this,
				"login");
		// Sleeps off the UI thread, then posts the view changes back with runOnUiThread, since
		// views may only be touched on the UI thread. The finally block reveals the views even if
		// the sleep is interrupted.
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					synchronized (this) {
						this.sleep(3000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							splashLayout.setVisibility(View.VISIBLE);
							taptocontinue.setVisibility(View.VISIBLE);
							taptocontinue.setLayoutParams(layoutParams);

							visitUs.setVisibility(View.VISIBLE);

						}
					});
				}

			}
		};
		thread.start();
		taptocontinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!login_logout_Status) {
					startActivity(new Intent(SplashScreen.this,
							LoginScreen.class));
					finish();
				} else {

					startActivity(new Intent(SplashScreen.this,
							HomeScreen.class));

					finish();
				}
			}
		});

		splashLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!login_logout_Status) {
					startActivity(new Intent(SplashScreen.this,
							LoginScreen.class));
					finish();
				} else {
					startActivity(new Intent(SplashScreen.this,
							HomeScreen.class));
					finish();
				}

			}
		});

		visitUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://matsports.example"));
				startActivity(intent);
			}
		});
		visitUs.setTypeface(tf);
		taptocontinue.setTypeface(tf);
		}
	}

	void init() {
		// Resets this Links flag each time the splash is created.
		Links.appWrapUserRegistered = false;
		try {
			display = getWindowManager().getDefaultDisplay();
			display.getSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}

		taptocontinue = (Button) findViewById(R.id.tapcontinue);
		splashLayout = (FrameLayout) findViewById(R.id.splashlayout);
		visitUs = (TextView) findViewById(R.id.visitus);
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
	}

	/**
	 * Reads any stored registration id and calls register only when it is empty, then reads it
	 * again. If that second read is still empty, a second register call is made with the given
	 * context rather than the application context. The result is copied into deviceGcmId, and any
	 * exception is only printed, leaving deviceGcmId as it was.
	 */
	public static void getGcmToken(Context ctx) {
		try {
			GCMRegistrar.checkDevice(ctx.getApplicationContext());
			GCMRegistrar.checkManifest(ctx.getApplicationContext());
			String regId = GCMRegistrar.getRegistrationId(ctx
					.getApplicationContext());
			if (regId.equals("")) {
				GCMRegistrar.register(ctx.getApplicationContext(), projectId);
				regId = GCMRegistrar
						.getRegistrationId(ctx.getApplicationContext());
				System.out.println("if_regID>>>>>>>>>>>>" + regId);
			} else {
				System.out
						.println("****************************already registered*********"
								+ GCMRegistrar.getRegistrationId(ctx
										.getApplicationContext()));
			}
			deviceGcmId = regId;
			if (regId.equals("")) {
				GCMRegistrar.register(ctx, projectId);
				regId = GCMRegistrar
						.getRegistrationId(ctx.getApplicationContext());
				System.out.println("if_regID" + regId);
			}

			System.out.println("****************************regId*********"
					+ regId);
			deviceGcmId = regId;
			System.out.println(" >>>>>>deviceGcmid>>>>>>>" + deviceGcmId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

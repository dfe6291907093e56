/*
 * Builds a plain-text share intent that names the app, hands it to the system chooser and finishes
 * at once, so the screen never shows a view of its own.
 */
package com.torroRo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Lets the player invite a friend through any app that can send text, then closes.
 */
public class FriendInviteScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appName = getString(R.string.app_name);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, appName);
		send.putExtra(Intent.EXTRA_TEXT, "Come wrestle with me in " + appName
				+ "!");
		startActivity(Intent.createChooser(send, "Invite a friend"));
		// Finishing right after startActivity returns the player to the previous screen once the
		// chooser closes.
		finish();
	}
}

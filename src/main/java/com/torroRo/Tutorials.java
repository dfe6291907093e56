/*
 * Fetches the tutorial videos for the stored player from the server, lists them, and opens the
 * chosen video in an outside viewer. `onCreate` binds the views through `init`, reads `playerId`
 * from shared preferences, and starts `tutorialAPI` only when `Links.hasConnection` reports a
 * connection. The task posts the id to the `getTutorial` endpoint off the UI thread and fills
 * `tutorialList`. When it finishes, it builds a `TutorialAdapter` over that list. The activity
 * passes itself to the adapter as the `WrestleInteface` callback, so a tap on a tutorial arrives
 * at `onButtonTutorialClicked`; the other callbacks do nothing here.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torroRo.adapters.TutorialAdapter;
import com.torroRo.interfaces.WrestleInteface;
import com.torroRo.model.FriendList;
import com.torroRo.model.OnlineUserList;
import com.torroRo.model.OpponentList;
import com.torroRo.model.TutorialList;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tutorials extends Activity implements WrestleInteface {
	ImageButton backbutton;
	RelativeLayout backlayout;
	TextView title;

	Typeface tf;
	String playerId;

	String VideoName, Thumbnail, VideoDesc, VideoUrl;

	private ProgressDialog dialog;

	/**
	 * Filled on the background thread and handed to the adapter only after the task ends; nothing
	 * clears it, so a second run of the task would append the same videos again.
	 */
	ArrayList<TutorialList> tutorialList = new ArrayList<TutorialList>();
	ListView completetutorial;
	TutorialAdapter tutorialAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorials);
		// Must run before the listener and typeface lines below, since `backlayout`, `title` and
		// `tf` stay null until `init` assigns them.
		init();

		// Read before the task starts because `doInBackground` uses this field as the request's
		// `playerId`.
		playerId = SharedPreferencesHandler.getStringValues(Tutorials.this,
				"playerId");

		backlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title.setTypeface(tf);
		// With no connection, nothing is fetched and no message is shown, so the list stays empty.
		if (Links.hasConnection(Tutorials.this)) {
			new tutorialAPI().execute();
		}

	}

	void init() {
		backbutton = (ImageButton) findViewById(R.id.backbutton);
		title = (TextView) findViewById(R.id.title);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		dialog = new ProgressDialog(Tutorials.this);
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
		completetutorial = (ListView) findViewById(R.id.tutoriallist);
	}

	public class tutorialAPI extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts at -1 so that an I/O failure or unparsable reply, which never sets it, takes the
		 * toast branch in `onPostExecute`.
		 */
		int error = -1;
		String response, url;
		String message = "error";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Please wait...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			url = Links.URL + "getTutorial";

			JSONObject json = new JSONObject();
			try {
				json.put("playerId", playerId);

				try {
					Log.e("Json: ", "" + json);
					response = Webservices.ApiCall(url, json, Tutorials.this);
					JSONObject jsonresponse;
					try {
						jsonresponse = new JSONObject(response);
						error = jsonresponse.getInt("error");
						// Only error 0 walks the array; any other code leaves `tutorialList` empty
						// and ends in the "Server not responding" toast.
						if (error == 0) {
							JSONArray responseArray = jsonresponse
									.getJSONArray("response");
							for (int i = 0; i < responseArray.length(); i++) {

								JSONObject getDatafromArray = responseArray
										.getJSONObject(i);
								VideoName = getDatafromArray
										.getString("videoName");
								VideoDesc = getDatafromArray
										.getString("videoDesc");
								VideoUrl = getDatafromArray
										.getString("videoUrl");
								Thumbnail = getDatafromArray
										.getString("Thumbnail");
								
							// One entry per array item, in server order. A missing key throws
							// `JSONException` and stops the loop, but error is already 0, so the
							// entries added so far are still shown.
							tutorialList.add(new TutorialList(VideoName, VideoDesc, VideoUrl, Thumbnail));

							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
						dialog.dismiss();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				dialog.dismiss();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The adapter is built here on the UI thread, after the background work has finished
			// filling the list.
			if (error == 0) {				
				tutorialAdapter = new TutorialAdapter(Tutorials.this,
						tutorialList, Tutorials.this);
				completetutorial.setAdapter(tutorialAdapter);
			
			} 
			else 
			{
				Links.displayToast("Server not responding. Please try again later.", Tutorials.this);
			}
		}
	}

	@Override
	public void onButtonClicked(OnlineUserList onlineuserlist) {

	}

	@Override
	public void onButtonTutorialClicked(TutorialList tutoriallist) {

		// Hands the stored URL to an `ACTION_VIEW` intent, so the system picks which installed app
		// plays it.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(tutoriallist.getVideoUrl())));

	}

	@Override
	public void onButtonFriendClicked(FriendList friendlist) {

	}

	@Override
	public void onButtonRematchClicked(OpponentList opponentlist) {

	}

}

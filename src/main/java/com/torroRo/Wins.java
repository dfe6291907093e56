/*
 * Lists the player's past matches and lets the user start a rematch against a listed opponent.
 * `onCreate` reads `playerId` and `secToken` from shared preferences and runs `winsAPI` when
 * connected, or shows a toast otherwise. The task posts both values to `winsApi` and reads the
 * reply's `response` object, whose entries are keyed "Match1", "Match2" and so on. Each match
 * becomes an `OpponentList`. `onPostExecute` shows them through an `OpponentAdapter`, with this
 * activity as the `WrestleInteface` callback, so a rematch tap arrives at
 * `onButtonRematchClicked`. The `ConnectionRequestListener` callbacks only log, or do nothing.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torroRo.adapters.OpponentAdapter;
import com.torroRo.interfaces.WrestleInteface;
import com.torroRo.model.FriendList;
import com.torroRo.model.OnlineUserList;
import com.torroRo.model.OpponentList;
import com.torroRo.model.TutorialList;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Wins extends Activity implements WrestleInteface,
		ConnectionRequestListener {

	String playerId, opponentId, PlayerName, PlayerId, Player1Image;
	String playerIDRank, noOfLosses, noOfWins, isWonlost, matchdate;
	String secToken;

	RelativeLayout backlayout;
	private ProgressDialog progressDialog;
	ListView opponentList;
	OpponentAdapter opponentAdapter;
	/**
	 * Filled by the background task and never cleared, so running the task twice would list each
	 * match twice.
	 */
	ArrayList<OpponentList> mopponentList = new ArrayList<OpponentList>();
	ProgressDialog mDialogue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wins);
		init();

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		playerId = SharedPreferencesHandler.getStringValues(Wins.this,
				"playerId");
		secToken = SharedPreferencesHandler.getStringValues(Wins.this,
				"secToken");

		if (Links.hasConnection(Wins.this)) {

			new winsAPI().execute();

		} else {
			// Offline, only this toast appears, and the list stays empty.
			Links.displayToast("Connection error", Wins.this);
		}

		backlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the back layout clears this shared flag; the hardware back button goes
				// through `onBackPressed`, which leaves it as it is.
				Links.backFromOnlinePlayers = false;
				finish();
			}
		});
	}

	void init() {

		progressDialog = new ProgressDialog(Wins.this);
		opponentList = (ListView) findViewById(R.id.list);
		mDialogue = new ProgressDialog(Wins.this);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);

	}

	class winsAPI extends AsyncTask<Void, Void, Void> {
		int error = -1;
		String response, url;
		String message = "error";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialogue.setMessage("Please wait...");
			mDialogue.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			url = Links.URL + "winsApi";
			System.out.println("url>>" + url);

			JSONObject json = new JSONObject();
			try {
				json.put("playerId", playerId);
				json.put("secToken", secToken);

				try {
					Log.e("Json: ", "playerId=" + playerId);
					response = Webservices.ApiCall(url, json, Wins.this);
					Log.e("response: ", response);
					JSONObject jsonresponse;
					try {
						jsonresponse = new JSONObject(response);
						error = jsonresponse.getInt("error");
						// `optString` keeps the default "error" when the key is absent, so the
						// failure branch still has a value to compare.
						message = jsonresponse.optString("message", message);
						JSONObject getresponse = jsonresponse
								.getJSONObject("response");
						// Matches are keyed "Match1", "Match2", ...
						for (int i = 0; i < getresponse.length(); i++) {
							// The loop bound is the number of keys in the object: with 3 keys it
							// asks for Match1 to Match3. If a key is skipped, such as Match2,
							// `getJSONObject` throws and ends parsing, keeping only the earlier
							// matches.
							JSONObject getmatcharray = getresponse
									.getJSONObject("Match" + (i+1));
							PlayerName = getmatcharray.getString("PlayerName");
							PlayerId = getmatcharray.getString("PlayerId");
							Player1Image = getmatcharray
									.getString("PlayerImage");
							isWonlost = getmatcharray.getString("isWonLost");
							matchdate = getmatcharray.getString("date");
							// The rank, win and loss fields are passed as they stand in the
							// activity, since the loop reads only name, id, image, result and
							// date.
							mopponentList.add(new OpponentList(PlayerId,
									PlayerName, playerIDRank, Player1Image,
									noOfWins, noOfLosses, matchdate, isWonlost));

						}

						// Re-reads the message strictly. `optString` above already took it, so
						// this only throws when the key is missing.
						if (error == 1) {
							message = jsonresponse.getString("message");
						}
						Log.e("error: ", error + "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mDialogue.dismiss();
			// Error 0 shows the adapter even if no match was parsed, leaving an empty list with no
			// message.
			if (error == 0) {
				opponentAdapter = new OpponentAdapter(Wins.this, mopponentList,
						Wins.this);
				opponentList.setAdapter(opponentAdapter);
			} else {
				try {
					// An exact "Unauthorized user." message, ignoring case, opens the login
					// prompt; anything else shows the generic alert.
					if (message.equalsIgnoreCase("Unauthorized user.")) {
						Links.displayLoginAlert(Wins.this);
					} else {
						Links.displayAlert("Server not responding.", Wins.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onButtonClicked(OnlineUserList onlineuserlist) {

	}

	@Override
	public void onButtonTutorialClicked(TutorialList tutoriallist) {

	}

	@Override
	public void onButtonFriendClicked(FriendList friendlist) {

	}

	@Override
	public void onButtonRematchClicked(OpponentList opponentlist) {

		// Starts `WrestleNow` with the chosen row's opponent id in the "opponentId" extra; this
		// activity stays on the back stack.
		startActivity(new Intent(Wins.this, WrestleNow.class).putExtra(
				"opponentId", opponentlist.getOpponentId()));
	}

	@Override
	public void onConnectDone(ConnectEvent arg0) {
		

	}

	@Override
	public void onDisconnectDone(ConnectEvent event) {

		// Only logs the result code of the disconnect event.
		Log.d("onDisconnectDone", event.getResult() + "");

	}

	@Override
	public void onInitUDPDone(byte arg0) {
		

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	void initializeAppWrap() {

	}

	void disconnectUserBeforeConnecting() {

	}
}

/*
 * Reports a finished match to the server and shows the resulting winner and loser cards.
 * `onCreate` sets `Links.dontReceiveRequest` to false, binds the views, loads a banner ad, reads
 * `playerId`, and runs `getWinnerLoser` only when connected. The task compares the static point
 * totals in `GameLayer`. Together with `Links.gameStarter`, these totals decide whether the local
 * player or `Links.opponentId` is sent as the winner to `getWinnerLosseAPI`. The reply's names,
 * ranks, counts and picture URLs are kept in fields, and `onPostExecute` writes them to the views.
 * It also resets the shared static match state that the next game reads.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torroRo.GameScene.GameLayer;
import com.welroLor.WebService.ApplicationBitmapManager;
import com.welroLor.WebService.CircularImageView;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Winner_Looser extends Activity {

	ProgressBar progressBar1, progressBar2;
	ImageButton backButton;
	TextView winnerName, winerRank, winnerlosses, totallosses;
	TextView loserName, loserRank, loserlosses, totalloserlosses;
	CircularImageView winnerImage, losserImage;
	RelativeLayout backlayout;

	ProgressDialog progressDialogue;

	String winnername, winnerrank, winnrtotalwin, winnerPicture, winnerlose;

	String losername, loserrank, looserTotalloss, loserPicture, loserlose;

	String playerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.winner_looser);
		// Shared static flag in `Links`, cleared every time this screen is created.
		Links.dontReceiveRequest = false;
		init();

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		playerId = SharedPreferencesHandler.getStringValues(
				Winner_Looser.this, "playerId");

		// Offline, no dialog appears and every view keeps its layout default.
		if (Links.hasConnection(Winner_Looser.this)) {
			new getWinnerLoser().execute();

		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	void init() {

		backButton = (ImageButton) findViewById(R.id.backbutton);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);

		winnerName = (TextView) findViewById(R.id.winnerName);
		winerRank = (TextView) findViewById(R.id.winnerRank);
		winnerlosses = (TextView) findViewById(R.id.winnerLosses);
		totallosses = (TextView) findViewById(R.id.totalLoses);

		loserName = (TextView) findViewById(R.id.loserName);
		loserRank = (TextView) findViewById(R.id.loserRank);
		loserlosses = (TextView) findViewById(R.id.loserloses);
		totalloserlosses = (TextView) findViewById(R.id.totalloserloses);

		winnerImage = (CircularImageView) findViewById(R.id.winnerImage);
		losserImage = (CircularImageView) findViewById(R.id.loserImage);

		progressDialogue = new ProgressDialog(Winner_Looser.this);

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

	}

	public class getWinnerLoser extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays -1 if the request throws or the reply cannot be parsed, which sends
		 * `onPostExecute` to the alert branch.
		 */
		int error = -1;
		String response, url;
		/**
		 * Keeps the value "error" unless the reply's `response` object supplies a message, so the
		 * "Unauthorized user." check fails by default.
		 */
		String message = "error";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogue.setMessage("Please wait...");
			progressDialogue.setCancelable(false);
			progressDialogue.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			url = Links.URL + "getWinnerLosseAPI";
			Log.d("Opponent Id", Links.opponentId);
			Log.d("Player Id", playerId);

			JSONObject json = new JSONObject();
			Log.d("TotalPointForWinner", GameLayer.totalPointForWinner + "");
			Log.d("TotalPointForLoser", GameLayer.totalPointForLoser + "");
			Log.d("Inside Winner-looser", "Inside Winner-looser");
			try {
				// The code counts `totalPointForWinner` toward the game starter. With 12 against
				// 8, a starter sends itself as winner, while a non-starter sends
				// `Links.opponentId`.
				if (GameLayer.totalPointForWinner > GameLayer.totalPointForLoser) {
																				
					Log.d("Case1 totalPointForWinner", "Case1 totalPointForWinner");
					Log.d("Check owner or not?",
							String.valueOf(Links.gameStarter));
					if (Links.gameStarter) {
						
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					
					} else {
					
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}

				} else if (GameLayer.totalPointForWinner < GameLayer.totalPointForLoser) {

					Log.d("Case2 totalPointForWinner", "Case2 totalPointForWinner");
					
					if (Links.gameStarter) {
						
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					
					} else {
						
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}
				} else {
					// Equal totals, for example 10 and 10, take the same assignment as the first
					// case, so the starter is reported as winner.
					Log.d("Case3 totalPointForWinner", "Case3 totalPointForWinner");
					if (Links.gameStarter) {
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}else {
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}
				}
				try {
					Log.e("Json: in winner loser API", "" + json);
					response = Webservices
							.ApiCall(url, json, Winner_Looser.this);
					Log.e("response: ", response);
					JSONObject jsonresponse;
					try {
						jsonresponse = new JSONObject(response);
						// `error` is read first. If any later key is missing, the catch below sets
						// it back to -1, even when the server sent 0.
						error = jsonresponse.getInt("error");
						JSONObject responseJsonObject = jsonresponse
								.getJSONObject("response");
						winnername = responseJsonObject.getString("winnerName");
						winnerrank = responseJsonObject.getString("winnerRank");
						winnerPicture = responseJsonObject
								.getString("winnerPicture");
						winnrtotalwin = responseJsonObject
								.getString("winnerTotalWins");

						losername = responseJsonObject
								.getString("looserName");
						loserrank = responseJsonObject
								.getString("looserRank");
						loserPicture = responseJsonObject
								.getString("looserPicture");
						looserTotalloss = responseJsonObject
								.getString("looserTotalloss");
					

						// The message is read from inside the `response` object, not the top
						// level. A reply without it also falls into the catch and counts as a
						// failure.
						message = responseJsonObject.getString("message");
						Log.e("error: ", error + winnername + " "
								+ winnerPicture + "  " + winnrtotalwin + "  "
								+ losername + "  " + loserrank + "  "
								+ loserPicture + "  " + looserTotalloss);
						Log.e("message: ", message);
					} catch (JSONException e) {
						e.printStackTrace();
						// Forces the failure path, so a partly parsed reply never reaches the
						// views with some fields still null.
						error = -1;
					}

				} catch (IOException e) {
					// An I/O failure leaves `error` at -1 and `message` at "error", so the user
					// sees the "Server not responding." alert.
					e.printStackTrace();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (error == 0) {
				try {

					// Clears the static state the game reads, so the next match starts from zero
					// points and no starter. The failure branch resets only `gameStarter`, and the
					// totals are kept.
					Links.gameStarter = false;
					GameLayer.totalPointForWinner = 0;
					GameLayer.totalPointForLoser = 0;
					// Dismissed before the `setText` calls, so an exception below still leaves the
					// dialog closed.
					progressDialogue.dismiss();
					// Every space becomes a line break, so "First Last" shows on two lines within
					// the card.
					winnerName.setText(winnername.replace(" ", "\n"));
					winerRank.setText("Rank-" + winnerrank);
					// This view gets the winner's total wins, for example "7 wins"; the reply's
					// `winnerTotalWins` fills it.
					totallosses.setText(winnrtotalwin + " wins");

					loserName.setText(losername.replace(" ", "\n"));
					loserRank.setText("Rank-" + loserrank);
					totalloserlosses.setText(looserTotalloss + " losses");

					// The image load uses the matching progress bar, one per card, so each
					// picture's loading indicator is separate.
					ApplicationBitmapManager.INSTANCE.loadBitmap(winnerPicture,
							winnerImage, progressBar1);

					
					ApplicationBitmapManager.INSTANCE.loadBitmap(loserPicture,
							losserImage, progressBar2);
				} catch (Exception e) {
					// Any exception while filling the views is only logged, leaving whatever was
					// already set on screen.
					Log.d("API is not responding in case winnername",
							"API is not responding in case winnername");
				}

			} else {

				Links.gameStarter = false;
				progressDialogue.dismiss();
				try {
					// Only this exact message, ignoring case, leads to the login prompt; any other
					// failure shows the generic alert.
					if (message.equalsIgnoreCase("Unauthorized user.")) {
						Links.displayLoginAlert(Winner_Looser.this);
					} else {
						Links.displayAlert("Server not responding.",
								Winner_Looser.this);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}
}

/*
 * Activity that shows the wrestling menu and sends each button to another screen, setting static
 * Links flags first for some of them. getOnlineUsers checks for a connection, then runs an
 * AsyncTask that posts the stored player id and token, parses the list of online players, and then
 * opens WrestleNow with a random opponent or shows an alert. The methods required by the
 * connection listener have empty bodies.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torroRo.GameScene.MainActivity;
import com.torroRo.model.OnlineUserList;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrestleScreen extends Activity implements View.OnClickListener,ConnectionRequestListener {

	ImageButton backbutton,infobutton;
	ArrayList<String> dummyList;
	ArrayList<OnlineUserList> onlineUserList;
	Random rand=new Random();
	private ProgressDialog progressDialog;
	TextView bwrestleNow,bwrestlewithfriends,bTournaments,bFriends;
	Typeface tf;
	RelativeLayout backlayout;
	TextView title;
	@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, because Android rejects
		// window features once the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wrestle);
		// The views must be looked up here, before the listener and typeface calls below, or those
		// fields would still be null.
		init();
		Log.d("PlayerName:", Links.playerName);

		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		bwrestleNow.setOnClickListener(this);
		bwrestlewithfriends.setOnClickListener(this);
		bTournaments.setOnClickListener(this);
		bFriends.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		infobutton.setOnClickListener(this);
		title.setTypeface(tf);
		bwrestleNow.setTypeface(tf);
		bwrestlewithfriends.setTypeface(tf);
		bTournaments.setTypeface(tf);
		bFriends.setTypeface(tf);

	}

	void init(){
		progressDialog=new ProgressDialog(this);
		bwrestleNow = (TextView)findViewById(R.id.WrestleNow);
		bwrestlewithfriends = (TextView)findViewById(R.id.wrestlewithfriends);
		bTournaments = (TextView)findViewById(R.id.Tounaments);
		bFriends = (TextView)findViewById(R.id.Friends);
		backbutton = (ImageButton)findViewById(R.id.backbutton);
		title = (TextView)findViewById(R.id.title);
		infobutton = (ImageButton)findViewById(R.id.infobutton);
		backlayout = (RelativeLayout)findViewById(R.id.backlayout);
		tf=Typeface.createFromAsset(getAssets(),"Hero.otf");
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.WrestleNow:
			startActivity(new Intent(this,OnlinePlayers.class));
			break;
		case R.id.wrestlewithfriends:
			Links.homeorWrestle=true;
			startActivity(new Intent(this,FriendsScreen.class));
			break;
		// The Tournaments button has no action yet, so a tap on it does nothing.
		case R.id.Tounaments:

			break;
		case R.id.Friends:
			Links.playWithcomputer=true;
			Links.gameStarter = true;
			startActivity(new Intent(this,MainActivity.class));
			break;
		case R.id.backlayout:
			finish();

			break;

		case R.id.infobutton:
			// The screen name goes along as the "filePath" extra for Instructions to receive.
			startActivity(new Intent(this,Instructions.class)
					.putExtra("filePath", "WrestleScreen"));
			break;
		}
	}

	@Override
	public void onConnectDone(ConnectEvent event) {

	}

	@Override
	public void onDisconnectDone(ConnectEvent event) {

	}

	@Override
	public void onInitUDPDone(byte arg0) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onStop () {
		super.onStop();

	}

	void initializeAppWrap(){
	}

	void disconnectUserBeforeConnecting(){
	}


	void getOnlineUsers(){
		if (Links.hasConnection(WrestleScreen.this)) {
			// AsyncTask.execute must be called on the UI thread. Posting it through runOnUiThread
			// means getOnlineUsers can be called from any thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new getOnlinePlayers().execute();
				}
			});
		}else{
			System.out.println("Condition is false");
			Links.displayAlert("Internet not available.", WrestleScreen.this);
		}
	}

	private class getOnlinePlayers extends AsyncTask<Void, Void, Void> {
		String url,response,opponentId,userName,profilePic;
		int error;
		String message = "error";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This creates a fresh dialog each time and replaces the one made in init.
			progressDialog = new ProgressDialog(WrestleScreen.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			url = Links.URL+"onlinePlayersAPI";

			JSONObject json=new JSONObject();

			try {
				// If putting a value fails, the exception is only logged, and the request is still
				// sent with whatever fields were added.
				json.put("playerId", SharedPreferencesHandler.getStringValues(WrestleScreen.this, "playerId"));
				json.put("secToken",SharedPreferencesHandler.getStringValues(WrestleScreen.this, "secToken"));
				System.out.println("Json: "+json);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}


			try {
				response = Webservices.ApiCall(url,json,WrestleScreen.this);
				System.out.println("response: "+response);

				try {

					JSONObject jsonV = new JSONObject(response);
					// If parsing fails before this line, the JSONException is caught below and
					// error keeps its default value of 0.
					error = jsonV.getInt("error");
					if(error==0)
					{
						JSONArray array = jsonV.getJSONArray("response");

						// The list is rebuilt only on a success response, with one entry for each
						// array element.
						onlineUserList = new ArrayList<OnlineUserList>();

						for(int i=0;i<array.length();i++)
						{
							dummyList = new ArrayList<String>(); 

							JSONObject getDatafromArray = array.getJSONObject(i);

							opponentId = getDatafromArray.getString("opponentId");
							userName = getDatafromArray.getString("Username");
							profilePic = getDatafromArray.getString("ProfilePicture");

							onlineUserList.add(new OnlineUserList(opponentId, userName, profilePic));

						}	

					}

					// This lookup only succeeds when "response" is an object, which is the error
					// case. When error is 0, "response" is an array, so this throws, the exception
					// is caught, and message stays "error".
					JSONObject getResponse = jsonV.getJSONObject("response");
					message = getResponse.getString("message");
				} catch (JSONException e) {
					e.printStackTrace();
				}


			} catch(IOException e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Success also needs a non-empty list, because error can be 0 even when no valid
			// response was parsed.
			if(error==0 && onlineUserList!=null && !onlineUserList.isEmpty())
			{
				// nextInt returns a value in the range 0 to size−1, so with 3 players the index is
				// 0, 1 or 2.
				int getWrestle = rand.nextInt(onlineUserList.size());

				Log.d("Opponent Id", onlineUserList.get(getWrestle).getOpponentId());
				startActivity(new Intent(WrestleScreen.this,WrestleNow.class)
				.putExtra("opponentId", onlineUserList.get(getWrestle).getOpponentId()));
			}
			else{
				try{
					// The comparison ignores case, and only this exact server message leads to the
					// login prompt; every other failure gets the generic alert.
					if(message.equalsIgnoreCase("Unauthorized user."))
					{
						Links.displayLoginAlert(WrestleScreen.this);
					}
					else
					{
						Links.displayAlert("Server not responding.", WrestleScreen.this);
					}

				}catch(Exception e){
					e.printStackTrace();
				}

			}
		}
	}
}

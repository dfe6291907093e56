/*
 * Shows a pre-match screen with the player's and opponent's names, ranks and win/loss counts, then
 * lets the player start an online match. On launch, getWrestlerInfo posts the stored player id,
 * token and the intent's opponent id to the getWrestlers web service and fills the two profile
 * panels. Tapping Wrestle starts a chain of steps: initializeListeners connects to the Warp
 * server, onConnectDone creates a two-user room, onCreateRoomDone passes its id through joinRoom
 * and goToGameScreen, and sendGameRequest posts that room id to the sendGameRequest service before
 * opening the game activity. One progressDialog field is shared across these steps, and static
 * fields in Links carry the room id, names and mode flags onward.
 */
package com.torroRo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torroRo.multiplayer.Constants;
import com.welroLor.WebService.ApplicationBitmapManager;
import com.welroLor.WebService.CircularImageView;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class WrestleNow extends Activity implements View.OnClickListener,
		ZoneRequestListener, ConnectionRequestListener {
	// Result codes reported by the Warp client
	public static final byte AUTH_ERROR = 1;
	public static final byte CONNECTION_ERROR = 5;
	/**
	 * In onConnectDone this code and every result other than SUCCESS and SUCCESS_RECOVERED take
	 * the same path, which only dismisses the wait dialog; nothing here retries the connection.
	 */
	public static final byte CONNECTION_ERROR_RECOVERABLE = 9;
	public static final byte SUCCESS = 0;
	public static final byte SUCCESS_RECOVERED = 8;

	Button wrestle;
	ImageButton backbutton, infobutton;
	TextView title, winnername, winnerrank, winnerwinlose, losername,
			loserrank, loserwinlose;
	Typeface tf;
	RelativeLayout backlayout;
	/**
	 * Static, so the names survive across instances of this activity in the process.
	 * getWrestlerInfo overwrites them, and the "N/A" value of Playername is what onPostExecute
	 * tests to fall back to PlayerUserName.
	 */
	public static String Opponentname = "N/A", Playername="N/A";

	/**
	 * Only used to build the Warp user name: nextInt(100) gives 0 to 99, so a draw of 42 connects
	 * as "Player42".
	 */
	Random random = new Random();

	CircularImageView playerImage, opponentImage;
	ProgressBar playerImageProgress, opponentImageProgress;

	/**
	 * playerId and secToken come from shared preferences and opponentId from the launching
	 * intent's "opponentId" extra; getWrestlerInfo sends all three.
	 */
	String playerId, secToken, opponentId;
	/**
	 * Shown by getWrestlerInfo before the stats request and again by initializeListeners after
	 * connecting. The Warp callbacks set it to null after dismissing it, so their own null checks
	 * skip a dialog that is already closed.
	 */
	private ProgressDialog progressDialog;
	String getRoomId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wrestle_now);

		// Must run before the listener and typeface calls below, which read the view fields it
		// assigns.
		init();

		Links.dontReceiveRequest=false;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		
		adView.loadAd(adRequest);
		startAnimationonInfoButton();

		playerId = SharedPreferencesHandler.getStringValues(this, "playerId");
		secToken = SharedPreferencesHandler.getStringValues(this, "secToken");
		opponentId = getIntent().getStringExtra("opponentId");

		Links.opponentId = opponentId;

		wrestle.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		infobutton.setOnClickListener(this);

		title.setTypeface(tf);
		wrestle.setTypeface(tf);
		winnername.setTypeface(tf);
		winnerrank.setTypeface(tf);
		winnerwinlose.setTypeface(tf);
		losername.setTypeface(tf);
		loserrank.setTypeface(tf);
		loserwinlose.setTypeface(tf);

		// When the connection check fails, no request is made and the panels keep their layout
		// text; only the alert is shown.
		if (Links.hasConnection(this)) 
		{
			new getWrestlerInfo().execute();
		} 
		else
			Links.displayAlert("Please enable your internet.", WrestleNow.this);

	}

	/**
	 * Pulses the info button's alpha from 1 to 0.2 over 400 ms and back in reverse, giving an 800
	 * ms cycle that repeats until onDestroy clears the animation.
	 */
	void startAnimationonInfoButton()
	{
		Animation mAnimation = new AlphaAnimation(1, 0.2f);
	    mAnimation.setDuration(400);
	    mAnimation.setInterpolator(new LinearInterpolator());
	    mAnimation.setRepeatCount(Animation.INFINITE);
	    mAnimation.setRepeatMode(Animation.REVERSE);
	    infobutton.startAnimation(mAnimation);
	}
	
	@Override
	protected void onResume() 
	{
		
		super.onResume();
		// Detaches this activity from Warp callbacks whenever it returns to the foreground, for
		// example after the game screen closes. A new Wrestle tap adds the listeners back in
		// initializeListeners.
		removeListeners();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Same detachment as removeListeners; any exception is only printed so stopping the
		// activity is never interrupted.
		try
		{
		 Log.d("Removing ZoneRequestListener and ConnectionRequestListener","Removing ZoneRequestListener and ConnectionRequestListener");
		 if(theClient!=null)
		 {
			 Log.d("listeners removed from activity.","listeners removed from activity.");
			 theClient.removeZoneRequestListener(this);
			 theClient.removeConnectionRequestListener(this);
		 }
		}catch(Exception e){e.printStackTrace();}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		infobutton.clearAnimation();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// isConnected is set by onConnectDone on SUCCESS and cleared by onDisconnectDone, so
		// disconnect is only sent while a session is known to be open.
		if (theClient != null && isConnected)
			theClient.disconnect();
	}

	void init()
	{
		wrestle = (Button) findViewById(R.id.wrestle);
		backbutton = (ImageButton) findViewById(R.id.backbutton);
		title = (TextView) findViewById(R.id.title);
		winnername = (TextView) findViewById(R.id.winnername);
		winnerrank = (TextView) findViewById(R.id.winnerrank);
		winnerwinlose = (TextView) findViewById(R.id.winnerwinlose);
		losername = (TextView) findViewById(R.id.losername);
		loserrank = (TextView) findViewById(R.id.loserrank);
		loserwinlose = (TextView) findViewById(R.id.loserwinlose);

		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		playerImage = (CircularImageView) findViewById(R.id.playerPic);
		opponentImage = (CircularImageView) findViewById(R.id.opponentPic);
		playerImageProgress = (ProgressBar) findViewById(R.id.progressBar1);
		opponentImageProgress = (ProgressBar) findViewById(R.id.progressBar2);

		infobutton=(ImageButton) findViewById(R.id.infobutton);
		// The font is loaded from the app's assets on every creation and applied to all text views
		// in onCreate.
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");

	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs before onResume, so any Warp session left open is disconnected before the
		// player can tap Wrestle; exceptions here are logged and the screen still opens.
		disconnectUserBeforeConnecting();
	}

	void initializeListeners()
	{
		System.out.println("Initializing listeners>>");

		// The API key and secret key must be set before getInstance is called. If getInstance
		// throws, theClient keeps its earlier value and the second block's calls may fail, which
		// is only printed.
		WarpClient.initialize(Constants.apiKey, Constants.secretKey);
		try 
		{
			theClient = WarpClient.getInstance();
			System.out.println("Init:  " + theClient);

		} catch (Exception ex)
		{
			Links.displayAlert("Exception in Initilization",WrestleNow.this);
		}
		try 
		{
			// Both listeners are added before connectWithUserName so that onConnectDone and later
			// onCreateRoomDone are delivered to this activity.
			theClient.addConnectionRequestListener(this);
			theClient.addZoneRequestListener(this);
			Links.userName = "Player" + random.nextInt(100);
			theClient.connectWithUserName(Links.userName);
			Log.d("Connecting With...", Links.wrestleName);
			// The dialog is not cancelable; it closes in a failure branch of onConnectDone or
			// onCreateRoomDone, in goToGameScreen without a connection, or in
			// sendGameRequest.onPostExecute.
			progressDialog = ProgressDialog.show(this, "", "Please wait...");
			progressDialog.setCancelable(false);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	public static boolean isConnected = false;
	private WarpClient theClient;

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.infobutton:
			showDialog();
			break;
		
		case R.id.backlayout:
			finish();
			break;
			
		case R.id.wrestle:
			initializeListeners();
			break;

		default:
			break;
		}
	}

	public void joinRoom(String roomId) 
	{
		// No Warp join is made here: a non-empty id is recorded in Links.roomId, which
		// sendGameRequest later sends to the server; a null or empty id is only logged.
		if (roomId != null && roomId.length() > 0) 
		{	
			Links.roomId=roomId;
			System.out.println("Generated room id>>>"+roomId);
			goToGameScreen(roomId);
			Log.d("joinRoom", "Success:" + roomId);
		} else
			Log.d("joinRoom", "failed:" + roomId);
	}
	
	@Override
	public void onCreateRoomDone(final RoomEvent event) 
	{
		// Handled on the UI thread because the result dismisses the dialog or leads to
		// AsyncTask.execute in goToGameScreen, both of which belong on the main thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (event.getResult() == SUCCESS)
				{
					String roomId = event.getData().getId();
					joinRoom(roomId);
					Log.d("onCreateRoomDone",""+event.getResult() + " " + roomId);
					System.out.println("roomId: "+roomId);
				} 
				else 
				{
					if (progressDialog != null) 
					{
						progressDialog.dismiss();
						progressDialog=null;
					}
					Links.showToastOnUIThread(WrestleNow.this, "Room creation failed...");
				}
			}
		});
	}

	/**
	 * ZoneRequestListener callbacks that this screen does not react to; only onCreateRoomDone is
	 * acted on.
	 */
	@Override
	public void onDeleteRoomDone(RoomEvent event) 
	{}

	@Override
	public void onGetAllRoomsDone(AllRoomsEvent event)
	{}

	@Override
	public void onGetLiveUserInfoDone(LiveUserInfoEvent event)
	{}

	@Override
	public void onGetMatchedRoomsDone(MatchedRoomsEvent event)
	{}

	@Override
	public void onGetOnlineUsersDone(AllUsersEvent event)
	{}

	@Override
	public void onSetCustomUserDataDone(LiveUserInfoEvent event) 
	{}

	private void goToGameScreen(final String roomId)
	{
		getRoomId = roomId;
		// Without a connection the dialog is dismissed but not set to null, and no game request is
		// sent.
		if (Links.hasConnection(this))
			new sendGameRequest().execute();
		else
			progressDialog.dismiss();
	}

	@Override
	public void onConnectDone(ConnectEvent event)
	{
		 Log.d("onConnectDone Wrestle Screen",""+event.getResult());
		 // On SUCCESS the session is marked open and a room named "AppWrapUsers" owned by "Host"
		 // is created with a maximum of two users and no properties; its result arrives in
		 // onCreateRoomDone.
		 if(event.getResult()==SUCCESS)
		 {
			 System.out.println("Success");
			 isConnected=true;
			 Links.appWrapUserRegistered=true;
			 theClient.createRoom("AppWrapUsers", "Host", 2, null);
		 }
		 else if(event.getResult()==SUCCESS_RECOVERED)
		 {
			 // A recovered connection only shows a toast; the wait dialog is left as it is.
			 Links.showToastOnUIThread(WrestleNow.this,"Connection recovered");
		 }
		 else if(event.getResult()==CONNECTION_ERROR_RECOVERABLE)
		 {
			 runOnUiThread(new Runnable()
			 {
				 @Override
				 public void run()
				 {
					 if (progressDialog != null) 
					 {
						progressDialog.dismiss();
						progressDialog=null;
					 }
				 }
			});
		}
		else
		{	
			runOnUiThread(new Runnable()
			 {
				 @Override
				 public void run()
				 {
					 if (progressDialog != null) 
					 {
						progressDialog.dismiss();
						progressDialog=null;
					 }
				 }
			});
		}
	}

	@Override
	public void onDisconnectDone(ConnectEvent event)
	{
		 Log.d("onDisconnectDone",""+event.getResult());
		 // Cleared whatever the result code is, so onBackPressed will not send another disconnect.
		 isConnected=false;
	}

	@Override
	public void onInitUDPDone(byte resultCode)
	{}

	/**
	 * Called from onStart; it removes this activity's listeners first so the disconnect result
	 * does not reach onConnectDone here.
	 */
	void disconnectUserBeforeConnecting()
	{
		Log.d("disconnecting User","disconnecting User");
		try 
		{ 
			theClient = WarpClient.getInstance(); 
			theClient.removeConnectionRequestListener(this);
			theClient.removeZoneRequestListener(this);
			theClient.disconnect(); 
		} catch (Exception e) 
		{ 
			e.printStackTrace();	
			Log.d("Exception in intializing the app","Exception in intializing the app");
		}
	}
	
	void removeListeners()
	{
		try 
		{
		if(theClient!=null)
		{	
			try
			{
			Log.d("Removing ZoneRequestListener and ConnectionRequestListener","Removing ZoneRequestListener and ConnectionRequestListener");
			theClient.removeZoneRequestListener(this);
			theClient.removeConnectionRequestListener(this);
			}catch(Exception e){e.printStackTrace();}
		}
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Info dialog with a transparent window and layout background; a touch outside closes it.
	 */
	void showDialog() 
	{
		Dialog dialog=new Dialog(WrestleNow.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.customdialogbox,(ViewGroup) dialog.findViewById(R.id.root));
		layout.setBackgroundColor(Color.TRANSPARENT);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
		
	}
	
	/**
	 * Fetches both players' profiles in the background and shows them in onPostExecute; the parsed
	 * values are kept in this task's fields between the two.
	 */
	class getWrestlerInfo extends AsyncTask<Void, Void, Void> 
	{
		String url, response, result;
		/**
		 * Starts at -1. If an IOException or JSONException occurs before the response's error
		 * field is read, it stays -1 and onPostExecute shows the alert.
		 */
		int error = -1;

		/**
		 * Replaced by the response's message field; onPostExecute compares it to decide between
		 * the login alert and the generic alert.
		 */
		String message = "error";

		/**
		 * Stats default to "N/A" so any value not read still displays; the thumbnails have no
		 * default and stay null unless the result matched.
		 */
		String OpponentRank = "N/A", Opponentwins = "N/A", Opponentloss = "N/A",OpponentThumbnail;
		String PlayerRank = "N/A", Playerwins = "N/A", Playerloss = "N/A",PlayerThumbnail, PlayerUserName="N/A";

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(WrestleNow.this, "",
					"Please wait...");
			progressDialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			url=Links.URL+"getWrestlers";

			JSONObject json = new JSONObject();

			try 
			{
				json.put("playerId",playerId);
				json.put("secToken", secToken);
				json.put("OpponentId", opponentId);
				
				try
				 {
					 response = Webservices.ApiCall(url, json, WrestleNow.this);
					 Log.e("response: ", response);

					JSONObject jsonresponse = new JSONObject(response);
					// Read before the nested object, so if "response" is missing the JSONException
					// leaves error at the server's value; with error 0 the panels then show the
					// "N/A" defaults.
					error = jsonresponse.getInt("error");
    
					JSONObject getjsonObject = jsonresponse
							.getJSONObject("response");
					result = getjsonObject.getString("result");
    
					// The other fields are parsed only when result equals "Sucess" ignoring case;
					// any other result sets error to 1, so an alert is shown even when the server
					// reported error 0.
					if (result.equalsIgnoreCase("Sucess")) 
					{

						OpponentRank = getjsonObject
								.getString("OpponentRank");
						// getString returns the text "null" for a JSON null, so {"OpponentRank":
						// null} becomes "null" and is replaced by "N/A", as is an empty string;
						// the thumbnail fields are not normalised this way.
						if (OpponentRank.equalsIgnoreCase("null")
								|| OpponentRank.equalsIgnoreCase("")
								|| OpponentRank == null) {
							OpponentRank = "N/A";
						}
						
						Opponentname = getjsonObject
								.getString("Opponentname");
						if (Opponentname.equalsIgnoreCase("null")
								|| Opponentname.equalsIgnoreCase("")
								|| Opponentname == null) 
						{
							Opponentname = "N/A";
						}
						OpponentThumbnail = getjsonObject
								.getString("OpponentThumbnail");
						
						Opponentwins = getjsonObject
								.getString("Opponentwins");
						if (Opponentwins.equalsIgnoreCase("null")
								|| Opponentwins.equalsIgnoreCase("")
								|| Opponentwins == null) 
						{
							Opponentwins = "N/A";
						}
						Opponentloss = getjsonObject
								.getString("Opponentloss");
						if (Opponentloss.equalsIgnoreCase("null")
								|| Opponentloss.equalsIgnoreCase("")
								|| Opponentloss == null) 
						{
							Opponentloss = "N/A";
						}
						PlayerRank = getjsonObject
								.getString("PlayerRank");
						if (PlayerRank.equalsIgnoreCase("null")
								|| PlayerRank.equalsIgnoreCase("")
								|| PlayerRank == null) 
						{
							PlayerRank = "N/A";
						}
						Playername = getjsonObject
								.getString("Playername");
						if (Playername.equalsIgnoreCase("null")
								|| Playername.equalsIgnoreCase("")
								|| Playername == null) 
						{
							Playername = "N/A";
						}
						
						PlayerThumbnail = getjsonObject
								.getString("PlayerThumbnail");
						Playerwins = getjsonObject
								.getString("Playerwins");
						if (Playerwins.equalsIgnoreCase("null")
								|| Playerwins.equalsIgnoreCase("")
								|| Playerwins == null) 
						{
							Playerwins = "N/A";
						}
						PlayerUserName = getjsonObject
								.getString("PlayerUserName");
						if (PlayerUserName.equalsIgnoreCase("null")
								|| PlayerUserName.equalsIgnoreCase("")
								|| PlayerUserName == null) 
						{
							PlayerUserName = "N/A";
						}
						 
						Playerloss = getjsonObject
								.getString("Playerloss");
						if (Playerloss.equalsIgnoreCase("null")
								|| Playerloss.equalsIgnoreCase("")
								|| Playerloss == null) 
						{
							Playerloss = "N/A";
						}
					}
					
					
					else
					{
						error=1;
					}
					Log.e("error: ", error + "");
					// Read for both outcomes, after the result check, so a failed result still
					// supplies the message used in onPostExecute.
					message = getjsonObject.getString("message");
					
				}catch (IOException e)
				{ e.printStackTrace();}
				
			} catch (JSONException e) 
			{ e.printStackTrace();}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			if(error==0)
			{	
				
			// An "N/A" Playername, whether missing, empty or null on the server, falls back to
			// PlayerUserName for both the label and Links.playerName.
			if(Playername.equalsIgnoreCase("N/A"))
				{
					// Each space becomes a newline plus a space, so "John Smith" is shown on two
					// lines as "John" and " Smith".
					winnername.setText(PlayerUserName.replace(" ", "\n "));
					Links.playerName=PlayerUserName;
				}
				else
				{
					winnername.setText(Playername.replace(" ", "\n "));
					Links.playerName=Playername;
				}
			winnerrank.setText("Rank-" + PlayerRank);
			// With Playerwins "5" and Playerloss "3" the label reads "5 wins-3 losses".
			winnerwinlose.setText(""+Playerwins + " wins-"+ Playerloss  + " losses");
			// The thumbnail URL is handed to ApplicationBitmapManager together with the target
			// image view and its progress bar.
			ApplicationBitmapManager.INSTANCE.loadBitmap(PlayerThumbnail, playerImage, playerImageProgress);
			
			losername.setText(Opponentname.replace(" ", "\n "));
			Links.opponentName=Opponentname;
			
			loserrank.setText("Rank-" + OpponentRank);
			loserwinlose.setText(""+ Opponentwins + " wins-"+ Opponentloss  + " losses");
			ApplicationBitmapManager.INSTANCE.loadBitmap(OpponentThumbnail, opponentImage, opponentImageProgress);
			}
			else
			{
				try
				{
					// Only a message equal to "Unauthorized user." ignoring case brings up the
					// login alert; any other value, including the default "error", shows the
					// generic alert.
					if(message.equalsIgnoreCase("Unauthorized user.")==true)
						Links.displayLoginAlert(WrestleNow.this);
					else
						Links.displayAlert("Server not responding.", WrestleNow.this);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
 	}
	
	/**
	 * Sends the game invitation for the room created in onCreateRoomDone and, when the server
	 * accepts it, opens the game screen as the starting player.
	 */
	private class sendGameRequest extends AsyncTask<Void, Void, Void> 
	{

		String url;
		String message = "error",api_Response;
		int error;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			
			url = Links.URL + "sendGameRequest";
			System.out.println("url: "+url);
			JSONObject json = new JSONObject();
			
			try 
			{
				// The player id and token are read from shared preferences again rather than from
				// the activity's fields; the room id comes from Links.roomId, set in joinRoom.
				json.put("playerId",SharedPreferencesHandler.getStringValues(WrestleNow.this, "playerId"));
				json.put("secToken",SharedPreferencesHandler.getStringValues(WrestleNow.this, "secToken"));
				json.put("OpponentPlayerId", opponentId);
				json.put("roomId", Links.roomId);
			} catch (JSONException e) 
			{ e.printStackTrace();}
			
			String response = null;
			try 
			{
				// On IOException the method returns early, leaving api_Response null so
				// onPostExecute shows the alert.
				response = Webservices.ApiCall(url, json, WrestleNow.this);
			} catch (IOException e)
			{ e.printStackTrace(); return null; }

			try 
			{
				JSONObject getResponse = new JSONObject(response);
				error = getResponse.getInt("error");

				JSONObject getJsonresponse = getResponse.getJSONObject("response");
				// Only the result string decides the outcome; the error code read above is not
				// checked in onPostExecute.
				api_Response = getJsonresponse.getString("result");

			} catch (JSONException e)
			{ e.printStackTrace();}
			
			System.out.println("response: "+response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if (progressDialog != null) 
			{
				progressDialog.dismiss();
			}
			try 
			{
				// If api_Response was never set, the request failed and only the alert shows.
				if ("success".equalsIgnoreCase(api_Response)) {
					Links.displayToast(
							"Request Sent Successfully: Please Wait for Opponent!",
							WrestleNow.this);
					// Marks this device as the one that started the game and turns off computer
					// play before the game activity opens.
					Links.gameStarter=true;
					Links.playWithcomputer=false;
					startActivity(new Intent(WrestleNow.this,	com.torroRo.GameScene.MainActivity.class));
				} 
				else 
					Links.displayAlert(
							"Server not responding. Please try again later.",
							WrestleNow.this);
			}catch (Exception e)
			{
				Links .displayAlert(
								"Server not responding. Please try again later.",
								WrestleNow.this);
				
				Links.displayToast(
						"Request Sent Successfully: Please Wait for Opponent!",
						WrestleNow.this);
				Links.gameStarter=true;
				startActivity(new Intent(WrestleNow.this,	com.torroRo.GameScene.MainActivity.class));
			}
		}
	}
}

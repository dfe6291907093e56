/*
 * Fetches the list of online players from the server on start and, after a short countdown, opens
 * WrestleNow against one picked at random. onCreate calls init first so that the onlinePlayers
 * self-reference and the views exist. It then runs the getOnlinePlayers task only when a
 * connection is present. That task fills onlineUserList in the background, and its onPostExecute
 * either starts NavigateUserTimer or shows an alert. The progress dialog stays up across both
 * stages and is closed through closeDialogueIfOpen, which posts the dismissal to the UI thread.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torroRo.adapters.FriendAdapter;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePlayers extends Activity implements WrestleInteface
{
	RelativeLayout backlayout;
	ArrayList<ArrayList<String>> UserDetail = new ArrayList<ArrayList<String>>();
	private ProgressDialog progressDialog = null;
	ListView userList;
	FriendAdapter friendAdapter;
	OnlinePlayers onlinePlayers;
	
	/**
	 * Filled by getOnlinePlayers on its background thread and read by the timer after
	 * onPostExecute; entries are appended and the list is not cleared in this class.
	 */
	ArrayList<OnlineUserList> onlineUserList = new ArrayList<OnlineUserList>();
	
	ArrayList<String> dummyList;
	
	String getRoomId;
	String opponentId;
	/**
	 * Source of the random opponent index chosen in NavigateUserTimer.
	 */
	Random rand = new Random();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.online_players);
		
		// init must run first because it sets onlinePlayers, which the connection check, the alert
		// and the task all pass as their context.
		init();
		
		if(Links.hasConnection(onlinePlayers))
		{
			new getOnlinePlayers().execute();
		}
		else
		{
			Links.displayAlert("Internet not available.", onlinePlayers);
		}
		
		backlayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Clears the shared Links flag before closing this screen.
				Links.backFromOnlinePlayers = false;
				finish();
			}
		});
	}
	
	void init()
	{
		onlinePlayers = this;
		userList= (ListView) findViewById(R.id.player_list); 
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		progressDialog = new ProgressDialog(this);
	}

//navigate User after 2 secs
	class NavigateUserTimer
	{
		private long countDownInterval;
		private long millisInFuture;

		/**
		 * Counts millisInFuture down by countDownInterval, using one Handler post per step, and
		 * navigates once the count reaches zero or below.
		 */
		public NavigateUserTimer(long pMillisInFuture, long pCountDownInterval) 
		{
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}
		
		public void Start()
		{
			// The Handler binds to the calling thread; Start is called from onPostExecute, so
			// every tick runs on the UI thread.
			final Handler handler = new Handler();
			Log.v("status", "starting");
			
			final Runnable counter = new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// With (2000, 1000), the first run comes after 1000 ms and drops 2000
							// to 1000, and the second run drops it to 0. The third run, about 3000
							// ms after Start, takes this branch, and neither branch below reposts
							// at zero.
							if (millisInFuture <= 0)
							{
								Log.v("status", "done");
								
								closeDialogueIfOpen();
								
								// nextInt needs a positive bound, so an empty onlineUserList
								// throws IllegalArgumentException here, and the catch turns it
								// into the "Server not responding." dialog.
								int getWrestle=rand.nextInt(onlineUserList.size());
								Log.d("random no:", String.valueOf(getWrestle));
								closeDialogueIfOpen();
								Log.d("Opponent Id", onlineUserList.get(getWrestle).getOpponentId());
								
								//Navigate to wrestle Now screen with opponent Id
								startActivity(new Intent(onlinePlayers,WrestleNow.class).putExtra("opponentId", onlineUserList.get(getWrestle).getOpponentId()));	
								// Finishing removes this screen, so going back from WrestleNow
								// skips the countdown.
								finish();
							}
							if(millisInFuture/1000==1)
							{
								millisInFuture -= countDownInterval;
								handler.postDelayed(this, countDownInterval);
							}
							else if (millisInFuture > 0)
							{
								millisInFuture -= countDownInterval;
								handler.postDelayed(this, countDownInterval);
							}
						}catch(Exception e)
						{
							// An exception in any tick ends the countdown because nothing reposts
							// it; pressing Ok in the dialog closes the activity.
							new AlertDialog.Builder(onlinePlayers)
				       		 .setTitle("Error")
				       		 .setMessage("Server not responding.")
				       		 .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				       		 {
				         		 @Override
				         		 public void onClick(DialogInterface dialog, int which) 
				         		 {
				         			 dialog.dismiss();
				         			 finish();
				         		 }
				       		 })
				       		 .show();
						}
					}
				};
				// The first tick runs one interval after Start, not immediately.
				handler.postDelayed(counter, countDownInterval);
			}
	}
	
	//get list from API
	 private class  getOnlinePlayers extends AsyncTask<Void, Void, Void>
	{

		String response;
		/**
		 * Defaults to "error" so that onPostExecute can call equalsIgnoreCase when no message was
		 * parsed.
		 */
		String message="error";
		String url,opponentId,userName,profilePic;
		int error;
		 
		@Override protected void onPreExecute()
		{
				super.onPreExecute();
				progressDialog.setMessage("Please wait...");
				// Not cancelable, so the user cannot dismiss it while the request and the
				// countdown are pending.
				progressDialog.setCancelable(false);
				progressDialog.show();
		}
		@Override protected Void doInBackground(Void... params) 
		{
			url=Links.URL+"onlinePlayersAPI";
			
			JSONObject json = new JSONObject();
			
			try
			{
				// Both credentials come from shared preferences and are sent as the request body.
				json.put("playerId",SharedPreferencesHandler.getStringValues(onlinePlayers, "playerId"));
				json.put("secToken", SharedPreferencesHandler.getStringValues(onlinePlayers, "secToken"));
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			try 
			{
				String response=Webservices.ApiCall(url, json, onlinePlayers);
				System.out.println("response: "+response);
				
				try 
				{
					// Parsing the online players list
					JSONObject jsonV = new JSONObject(response);
					// A value of 0 means success; any other value sends onPostExecute to the alert
					// branch.
					error = jsonV.getInt("error");
					
					if(error==0)
					{
						JSONArray array=jsonV.getJSONArray("response");
					 	
					 	for(int i=0;i<array.length();i++)
					 	{
					 		dummyList=new ArrayList<String>();
					 		
					 		JSONObject getDatafromArray=array.getJSONObject(i);
					 		
					 		opponentId=getDatafromArray.getString("opponentId");
					 		userName=getDatafromArray.getString("Username");
					 		profilePic=getDatafromArray.getString("ProfilePicture");
					 		
					 		// Each array item becomes one OnlineUserList built from opponentId,
					 		// Username and ProfilePicture. A missing key throws JSONException,
					 		// which stops the loop but keeps the items already added.
					 		onlineUserList.add(new OnlineUserList(opponentId, userName, profilePic));
					 	}
					 	Log.d("size of online user list", String.valueOf(onlineUserList.size()));
					}
					
					// message is read from "response" as an object and is used only when error is
					// not 0.
					JSONObject getMessage = jsonV.getJSONObject("response");
					message = getMessage.getString("message");
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		@Override protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			if(error==0)
			{
				// Leaves the progress dialog showing; the timer dismisses it just before
				// navigating.
				new NavigateUserTimer(2000, 1000).Start();
			}
			else
			{
				closeDialogueIfOpen();
				try 
				{
					// A case-insensitive match on the server message chooses the re-login alert
					// over the generic one.
					if(message.equalsIgnoreCase("Unauthorized user."))
					{
						Links.displayLoginAlert(onlinePlayers);
					}
					else
					{
						Links.displayAlert("Server not responding.", onlinePlayers);
					}
				}
				catch(Exception e)
				{
					try
					{
						e.printStackTrace();
					}catch (Exception e1) {e1.printStackTrace();}
				}
			}
		}
	 }
	   
	
	void closeDialogueIfOpen()
	{
		// Posted through runOnUiThread so that callers on any thread can close the dialog.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if(progressDialog!=null)
				progressDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onButtonClicked(OnlineUserList opponentList) 
	{
		// Opens WrestleNow for the tapped opponent without finishing this screen, unlike the timer
		// path.
		startActivity(new Intent(onlinePlayers,WrestleNow.class).putExtra("opponentId",opponentList.getOpponentId()));
		
	}

	/**
	 * The remaining WrestleInteface callbacks do nothing on this screen.
	 */
	@Override
	public void onButtonRematchClicked(OpponentList opponentList) {
		
	}

	@Override
	public void onButtonFriendClicked(FriendList friendList) {
		
	}

	@Override
	public void onButtonTutorialClicked(TutorialList tutorialList) {
		
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}	
}

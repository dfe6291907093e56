/*
 * Answers a match invitation or, when this device started the match, acts on the stored reply.
 * When Links.gameStarter is false it shows an Accept/Reject dialog naming the player stored under
 * "playerName". Either button records Y or N and runs the inner task, which posts the choice to
 * the acceptRejectGame endpoint and, on error 0, opens MainActivity or just closes. When
 * gameStarter is true it reads the "isAccepted" preference instead and either opens MainActivity
 * at once or finishes. State passes between this screen and the game scene through Links and
 * WrestleNow statics and SharedPreferencesHandler keys.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.torroRo.GameScene.MainActivity;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptRejectInvitation extends Activity 
{
	/**
	 * Both flags hold Y or N after a dialog button; the task posts isAccepedOrRejected but
	 * onPostExecute branches on isAcceptedOrNot, and only the first is overwritten from
	 * preferences on the game-starter path.
	 */
	String playerName,isAccepedOrRejected="n/a",isAcceptedOrNot="n/a";
	AcceptRejectInvitation acceptRejectInvitation;
		ProgressDialog mProgressDialogue;
		Random random = new Random();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accept_reject_invitation);
		// Must run before any preference read below, since those reads pass the
		// acceptRejectInvitation field as the context and it is null until init assigns it.
		init();
		
		if(!Links.gameStarter)
		{
			playerName=SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "playerName");
			System.out.println("PlayerName: "+playerName);
			// The sender of the invitation becomes the opponent in both the WrestleNow and Links
			// statics before the player chooses, so both are set even when the invitation is
			// rejected.
			WrestleNow.Opponentname=playerName;
			Links.opponentName = playerName;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(playerName+" wants to play match with you.")
			.setPositiveButton("Accept", new DialogInterface.OnClickListener() 
			{
		           public void onClick(DialogInterface dialog, int id) 
		           {
		        	   dialog.dismiss();
		        	   isAccepedOrRejected="Y";
		        	   isAcceptedOrNot ="Y"; 
		        	   new acceptRejectInvitation().execute();
		           }
		       }).setNegativeButton("Reject", new DialogInterface.OnClickListener() 
		       {
		           public void onClick(DialogInterface dialog, int id) 
		           {
		        	   dialog.dismiss();
		        	   isAccepedOrRejected="N";
		        	   isAcceptedOrNot ="N"; 
		        	   new acceptRejectInvitation().execute();
		           }
		    	}).show();
		}
		else
		{
			// Here this device sent the invitation, so the reply comes from the stored
			// "isAccepted" value; anything other than Y, case ignored, just closes the screen.
			isAccepedOrRejected=SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "isAccepted");
			if(isAccepedOrRejected.equalsIgnoreCase("Y"))
			{
				Links.gameStarter = true;
				WrestleNow.Playername=SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "firstname");
				startActivity(new Intent(acceptRejectInvitation,MainActivity.class));
				finish();
			}
			else
			{
				finish();
				System.out.println("Request Rejected");
			}
			
		}
	}
	
	@Override
	protected void onStop()
	{
	    super.onStop();
	}


	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	void init()
	{
		acceptRejectInvitation =AcceptRejectInvitation.this;
	}
	
	/**
	 * Shares its name with the outer field; inside this class, acceptRejectInvitation used as a
	 * value means the outer Activity, which serves as the context for preference reads and the web
	 * call.
	 */
	private class acceptRejectInvitation extends AsyncTask<Void, Void, Void>
	{
		String url;
		/**
		 * Stays -1 if the call or parsing throws before it is read, so onPostExecute then shows
		 * the alert.
		 */
		int error = -1;
		String response;
		/**
		 * Starts as "error" so the comparison in onPostExecute has a string to test when the call
		 * or parsing fails before the message is read.
		 */
		String message="error";

		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0)
		{
			
			url= Links.URL+"acceptRejectGame";
			JSONObject json=new JSONObject();
			try
			{
				json.put("playerId", SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "playerId"));
				json.put("secToken", SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "secToken"));
				json.put("OpponentPlayerId", SharedPreferencesHandler.getStringValues(acceptRejectInvitation, "opponentId"));
				json.put("isAccepted",isAccepedOrRejected);

				response = Webservices.ApiCall(url, json,acceptRejectInvitation);
				
				JSONObject getValuesFromJson =new JSONObject(response);
				error = getValuesFromJson.getInt("error");
				JSONObject mresponse = getValuesFromJson.getJSONObject("response");
				System.out.println("error: "+error);
				message=mresponse.getString("message");
				
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}	
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if(mProgressDialogue != null)
			{
				mProgressDialogue.dismiss();
			}
			if(error==0)
			{
				// The room id comes from preferences, not from this response, which is parsed only
				// for its error code and message.
				Links.roomId = SharedPreferencesHandler.getStringValues(acceptRejectInvitation,"roomId");
				if(isAcceptedOrNot.equalsIgnoreCase("Y"))
				{
					Links.gameStarter = false;
					// An online match, whatever the last match was (as WrestleNow sets it).
					Links.playWithcomputer = false;
					startActivity(new Intent(acceptRejectInvitation,MainActivity.class));
					finish();
				}
				else
				{
					Log.d("Request Cancelled", "Request Cancelled");
					finish();
				}

			}
			
			else
			{
				try
				{
					if(message.equalsIgnoreCase("Unauthorized user."))
						Links.displayLoginAlert(AcceptRejectInvitation.this);
					else
						Links.displayAlert("Server not responding.", AcceptRejectInvitation.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}

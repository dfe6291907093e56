/*
 * Receives push messages through the GCM library and turns them into game invitations or
 * invitation answers, passing results to other screens through SharedPreferences and static fields
 * on Links. onMessage acts only when the stored login flag is true and Links.dontReceiveRequest is
 * false. It first reads the message as an invitation with PlayerName, PlayerId and RoomId, stores
 * them, posts a notification through generateNotification and opens AcceptRejectInvitation. If any
 * of those keys is missing it rereads the message as an answer carrying isAccepted. onRegistered
 * hands the registration id to SplashScreen.
 */
package com.torroRo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService 
{

	private static final String TAG = "GCMIntentService";
	public static String deviceGcmId="";
	public static String playerId;
	public static String playerName;
	public static String roomId;
	SharedPreferences User_Pref;
	public String UserId;
	boolean login_logout_Status;
	String paypalStatus="0";
	String Response="";
	public static String isAccepted;
	/**
	 * Notification ticker text, set in onMessage before generateNotification reads it; it is
	 * static so the static helper can see it.
	 */
	public static String requiredText="";
	
	public GCMIntentService() 
	{
		// SplashScreen.projectId is passed to GCMBaseIntentService as the sender id this service
		// registers for.
		super(SplashScreen.projectId);
	}

	@Override
	protected void onError(Context context, String error) {

	}

	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		Log.d("GCM","RECIEVED A MESSAGE");
				
		login_logout_Status = SharedPreferencesHandler.getBooleanValues(context,"login");
		
		System.out.println("*****************Message******************"+intent.getStringExtra("message"));
		String Message=intent.getStringExtra("message");
		if(login_logout_Status)
		{
			if(Links.dontReceiveRequest==false)
			{
			try 
			{
				JSONObject json = new JSONObject(Message);
			
				playerName=json.getString("PlayerName");
				playerId = json.getString("PlayerId");
				roomId = json.getString("RoomId");
			
				Links.roomId=roomId;
				System.out.println("roomId before opening class>>"+Links.roomId);
				
				SharedPreferencesHandler.setStringValues(context, "opponentId", playerId);
				SharedPreferencesHandler.setStringValues(context, "playerName", playerName);
				SharedPreferencesHandler.setStringValues(context, "roomId", Links.roomId);
			requiredText="Game invitation received from "+playerName;
				Links.opponentId =playerId;
				Links.gameStarter=false;
				Message="Game invitation";
				
					try {
						generateNotification(context, Message);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				Intent requestIntent=new Intent(context,AcceptRejectInvitation.class);
				requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(requestIntent);
				
				
						
			} catch (JSONException e) 
			{
				// Non-JSON text or any missing invitation key lands here, so a message with
				// isAccepted but no PlayerName takes this path; statics assigned before the
				// failing key keep their new values.
				e.printStackTrace();
			
			// not an invitation: the message is an answer to one
			try 
			{
				JSONObject obj = new JSONObject(Message);
				isAccepted = obj.getString("isAccepted");
				
				SharedPreferencesHandler.setStringValues(context, "isAccepted", isAccepted);
				System.out.println("isAccepted in exception"+isAccepted);
				// The stored playerName is cleared once an answer arrives.
				SharedPreferencesHandler.setStringValues(context, "playerName", null);
			} 
			catch (JSONException e2) 
			{
				e2.printStackTrace();
			}
			
			System.out.println("requiredText: "+requiredText);
			
			System.out.println("roomId in exception>>"+Links.roomId);
			// roomId is saved again from Links.roomId, the value kept from the invitation, and
			// gameStarter is set true, the opposite of the invitation path.
			SharedPreferencesHandler.setStringValues(context, "roomId", Links.roomId);
			Links.gameStarter=true;
			}
			}
			else
			{
				Log.d("User is Already busy in Game...", "User is Already busy in Game...");
			}
		}
		else
		{
			Log.d("User is logout...", "User is logout...");
		}
		
	}
	@Override
	protected void onRegistered(Context context, String registrationId) 
	{
		System.out.println("Registration id for GCMIntentService class" + registrationId);
		// The id is stored on SplashScreen.deviceGcmId, not on this class's own deviceGcmId field.
		SplashScreen.deviceGcmId=registrationId;
	}
	@Override
	protected void onUnregistered(Context context, String regId) {

	}
	
	
	private static void generateNotification(Context context, String message) 
	{
	 	int icon = R.drawable.app_icon;
	 	long when = System.currentTimeMillis();
	 	
	 	NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		
	 	// requiredText becomes the ticker, while message becomes the content text under the app
	 	// name.
	 	Notification notification = new Notification(icon, requiredText, when);
	 	
	 	String title = context.getString(R.string.app_name);
		
	 	Intent notificationIntent = new Intent(context,AcceptRejectInvitation.class);
	 	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent intent =
				PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(context, title, message, intent);
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 1 means each new invitation replaces the previous notification.
		notificationManager.notify(1, notification);
	 }

}

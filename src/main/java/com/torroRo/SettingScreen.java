package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingScreen extends Activity implements View.OnClickListener
{
	TextView bInstruction;
	TextView bTutorial;
	TextView bPrivacy;
	ImageButton infobutton;
	RelativeLayout backlayout;
	ImageButton backbutton;
	ToggleButton toggelButton;
	TextView logout;
	/**
	 * Read once in onCreate from shared preferences and sent unchanged by LogoutAPI.
	 */
	String secToken,playerId;
	
	/**
	 * Progress dialog shown in LogoutAPI's onPreExecute and dismissed in its onPostExecute.
	 */
	private ProgressDialog dialog = null;
	
	TextView bCopyright;
	TextView title,audioSetting;
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_screen);
		init();
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		secToken=SharedPreferencesHandler.getStringValues(SettingScreen.this,"secToken");
		playerId=SharedPreferencesHandler.getStringValues(SettingScreen.this,"playerId");
		
		bInstruction.setOnClickListener(this);
		bTutorial.setOnClickListener(this);
		bPrivacy.setOnClickListener(this);
		bCopyright.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		infobutton.setOnClickListener(this);
		logout.setOnClickListener(this);
		
		title.setTypeface(tf);
		audioSetting.setTypeface(tf);
		bInstruction.setTypeface(tf);
		bTutorial.setTypeface(tf);
		bPrivacy.setTypeface(tf);
		bCopyright.setTypeface(tf);
		logout.setTypeface(tf);
		
		
		// The checked state is restored before the listener is attached, so restoring it does not
		// fire onCheckedChanged.
		if(Links.soundOnOff)
		{
			toggelButton.setChecked(true);
		}
		else
		{
			toggelButton.setChecked(false);
		}
		
		toggelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				// Every later change writes straight to the static Links.soundOnOff, so the
				// setting lasts beyond this activity.
				Log.d("On or off", String.valueOf(isChecked));
				
				if(isChecked)
				{
					Links.soundOnOff=true;
				}
				else
				{
					Links.soundOnOff=false;
				}
			}
				
		});
	}
	@Override
	public void onBackPressed() 
	{
		  // Starts HomeScreen explicitly instead of popping back, and finish removes this screen
		  // from the stack.
		  Intent goToHome = new Intent(SettingScreen.this, HomeScreen.class);
		  startActivity(goToHome);
		  finish();
	}
	void init()
	{
		dialog=new ProgressDialog(this);
		bInstruction=(TextView)findViewById(R.id.instructions);
		bTutorial=(TextView)findViewById(R.id.tutorials);
		bPrivacy=(TextView)findViewById(R.id.Privacy);
		bCopyright=(TextView)findViewById(R.id.copyright);
		backbutton=(ImageButton)findViewById(R.id.backbutton);
		infobutton=(ImageButton)findViewById(R.id.infobutton);
		logout=(TextView)findViewById(R.id.logout);
		backlayout=(RelativeLayout)findViewById(R.id.backlayout);
		toggelButton=(ToggleButton)findViewById(R.id.toggleButton1);
		title=(TextView)findViewById(R.id.title);
		audioSetting=(TextView)findViewById(R.id.audiosetting);
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
	}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.instructions:
			// Instructions is opened with filePath "InstructionScreen" here and with
			// "SettingScreen" from infobutton.
			startActivity(new Intent(SettingScreen.this,Instructions.class).putExtra("filePath", "InstructionScreen"));
			break;

		case R.id.tutorials:
			startActivity(new Intent(SettingScreen.this,Tutorials.class));
			break;
			
		case R.id.Privacy:
			startActivity(new Intent(SettingScreen.this,PrivacyPolicy.class));
			break;

		case R.id.copyright:
			startActivity(new Intent(SettingScreen.this,Copyright.class));
			break;
			
		case R.id.backlayout:
			startActivity(new Intent(SettingScreen.this,HomeScreen.class));
			finish();
			break;
			
		case R.id.infobutton:
			startActivity(new Intent(SettingScreen.this,Instructions.class).putExtra("filePath", "SettingScreen"));
			break;
		
		case R.id.logout:
			logout();
			break;
			
		default:
			break;
		}
	}
	
	void logout()
	{
		 // The button roles are swapped: the positive button, labelled Cancel, only dismisses,
		 // while the negative one, labelled OK, starts LogoutAPI. The dialog is not cancelable, so
		 // one of the two must be chosen.
		 new AlertDialog.Builder(SettingScreen.this)
		  .setTitle("log Out")
		  .setMessage("Press OK to confirm log out.")
		  .setCancelable(false) 
		  .setPositiveButton("Cancel", new DialogInterface.OnClickListener() 
		  {
			  public void onClick(DialogInterface dialog, int which)
			  {
				  dialog.dismiss();
			  }
		  })
		  .setNegativeButton("OK", new DialogInterface.OnClickListener()
		  {
			  public void onClick(DialogInterface dialog, int which)
			  {
				  dialog.dismiss();
					
					// logout API
				  new LogoutAPI().execute();
			  }
		  })
		  .show();	
	}
	
	
	
	 public class LogoutAPI extends AsyncTask<Void, Void, Void>
	 {
		  
		  String url,response,message;
		  /**
		   * Starts at 1. The server sets 0 on success and 2 is set locally on IOException or
		   * JSONException; any other value comes straight from the server.
		   */
		  int error = 1;
		  
				@Override protected void onPreExecute() 
				{
				  super.onPreExecute();
				  dialog.setMessage("Please wait...");
				  dialog.show();
				}
				
			  	@Override protected Void doInBackground(Void... params)
			  	{
			  		url = (Links.URL+"logout");
			  		JSONObject json = new JSONObject();
			  		try
			  		{
			  			json.put("playerId", playerId);
			  			json.put("secToken", secToken);
			  			
			  			try
			  			{
			  				response = (Webservices.ApiCall(url, json, SettingScreen.this));
			  				Log.e("response: ",response);
			  				
			  				JSONObject jsonresponse = new JSONObject(response);
			  				error = jsonresponse.getInt("error");
			  				
			  				// Example: {"error":1} with no "response" object sets error to 1, then
			  				// this lookup throws JSONException and error becomes 2, so the local
			  				// logout path runs.
			  				jsonresponse = jsonresponse.getJSONObject("response");
			  				message = jsonresponse.getString("message");
			  				Log.e("error: ", ""+error);
			  				Log.e("message: ", ""+message);
			  			} 
			  			catch (IOException e)
			  			{
			  				e.printStackTrace();
			  				error = 2;
			  			}
			  		}
			  		catch (JSONException e) 
			  		{
			  			e.printStackTrace();
			  			error = 2;
			  		}
			  		return null;
			  	}
			  	
			  	@Override protected void onPostExecute(Void result) 
			  	{
			  		super.onPostExecute(result);
			  		dialog.dismiss();
			  		
			  		// Codes 0 and 2 both clear secToken, playerId and the login flag, so a network
			  		// or parse failure still logs out locally.
			  		if (error == 0)
			  		{
			  			Links.logout = true;
			  			SharedPreferencesHandler.setStringValues(SettingScreen.this, "secToken", "");
			  			SharedPreferencesHandler.setStringValues(SettingScreen.this, "playerId", "");
			  			SharedPreferencesHandler.setBooleanValues(SettingScreen.this, "login", false);
			  			// NEW_TASK with CLEAR_TOP starts LoginScreen and clears any activities
			  			// above an existing instance of it; finish then drops this screen.
			  			startActivity(new Intent(SettingScreen.this, LoginScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			  			// Resets the shared display names to their defaults for the next player.
			  			Links.playerName = "Player";
			  			Links.opponentName = "Default";
			  			finish();
			  		}
			  		else if(error == 2)
			  		{
			  			Links.logout = true;
			  			SharedPreferencesHandler.setStringValues(SettingScreen.this, "secToken", "");
			  			SharedPreferencesHandler.setStringValues(SettingScreen.this, "playerId", "");
			  			SharedPreferencesHandler.setBooleanValues(SettingScreen.this, "login", false);
			  			startActivity(new Intent(SettingScreen.this, LoginScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			  			Links.playerName = "Player";
			  			Links.opponentName = "Default";
			  			finish();
			  		}
			  		else
			  		{
			  			try
			  			{
			  				// For any other code, "Unauthorized user." prompts a re-login and any
			  				// other message ends the process through System.exit(0). If message
			  				// was never set, the NullPointerException is caught and nothing else
			  				// happens.
			  				if(message.equalsIgnoreCase("Unauthorized user."))
			  				{
			  					Links.displayLoginAlert(SettingScreen.this);
			  				}
			  				else
			  				{
			  					System.exit(0);
			  				}
			  			}
			  			catch (Exception e)
			  			{
			  				e.printStackTrace();
			  			}
			  		}
			  	}
	 }

	
}

/*
 * Main menu: each labelled text view opens one screen, and the info button opens Instructions with
 * HomeScreen as its filePath. onCreate runs init to find the views and load the Hero.otf typeface,
 * loads a banner ad, and reads secToken and playerId from preferences for the social-mat address.
 */
package com.torroRo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;

public class HomeScreen extends Activity implements View.OnClickListener{

	TextView bwrestle,bwrestleprofile,bmySocialmat,bfriends,bsetting;
	TextView title;
	ImageButton infobutton;
    Typeface tf;
    String playerId,secToken;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		init();
		Log.d("PlayerName:", Links.playerName);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	
		// Read once here; the social-mat address built in onClick uses the values read at
		// creation.
		secToken=SharedPreferencesHandler.getStringValues(HomeScreen.this, "secToken");
		playerId=SharedPreferencesHandler.getStringValues(HomeScreen.this, "playerId");
		
		bwrestle.setOnClickListener(this);
	    bwrestleprofile.setOnClickListener(this);
		bmySocialmat.setOnClickListener(this);
		bfriends.setOnClickListener(this);
		bsetting.setOnClickListener(this);
		infobutton.setOnClickListener(this);
		
		title.setTypeface(tf);
		bwrestle.setTypeface(tf);
		bwrestleprofile.setTypeface(tf);
		bmySocialmat.setTypeface(tf);
		bfriends.setTypeface(tf);
		bsetting.setTypeface(tf);
	}

	void init()
	{
		 bwrestle = (TextView)findViewById(R.id.wrestle);
		 bwrestleprofile = (TextView)findViewById(R.id.wrestleprofile);
		 bmySocialmat = (TextView)findViewById(R.id.socialmat);
		 bfriends = (TextView)findViewById(R.id.friends);
		 bsetting = (TextView)findViewById(R.id.setting);
		 infobutton=(ImageButton)findViewById(R.id.infobutton);
		 title=(TextView)findViewById(R.id.title);
		 tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.infobutton:
			startActivity(new Intent(HomeScreen.this,Instructions.class).putExtra("filePath", "HomeScreen"));
		break;
		
		case R.id.wrestle:
			startActivity(new Intent(HomeScreen.this,WrestleScreen.class));
		break;			
		
		case R.id.wrestleprofile:
			startActivity(new Intent(HomeScreen.this,Wins.class));
		break;			

		case R.id.socialmat:
			// The social-mat address carries secToken and playerId as query parameters and goes to
			// SocialMat as the SocialMatURL extra.
			Intent browserIntent = new Intent(HomeScreen.this, SocialMat.class).putExtra("SocialMatURL", 
					"http://game-host.example/users/socialmat?secToken="+secToken+"&playerId="+playerId);
		startActivity(browserIntent);
		break;			

		case R.id.friends:
			// Links.homeorWrestle must be false before FriendsScreen starts, since its onCreate
			// reads it to choose the Friends mode with the invite button.
			Links.homeorWrestle=false;
			startActivity(new Intent(HomeScreen.this,FriendsScreen.class));	
		break;	
		
		case R.id.setting:
			startActivity(new Intent(HomeScreen.this,SettingScreen.class));
		// Only the settings entry finishes this screen, so backing out of SettingScreen does not
		// return to this menu instance.
		finish();
		break;	
		}
	}
}

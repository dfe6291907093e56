/*
 * Shows the player's friends, fetched from the game server, in one list, with tabs that narrow it
 * to contact, twitter or facebook friends, and starts a match when a friend's row is picked.
 * onCreate wires the views through init, chooses the screen mode from Links.homeorWrestle, reads
 * playerId and secToken from preferences and, when a connection exists, runs getFriends. That task
 * posts the credentials and sorts each returned friend into its category list and into the
 * combined friendList. On the UI thread it then binds friendList or shows an alert. The adapter
 * calls back through WrestleInteface, and only onButtonFriendClicked acts.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torroRo.adapters.InviteFriendAdapter;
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

public class FriendsScreen extends Activity implements View.OnClickListener, WrestleInteface
{
    Typeface tf;
    
	ImageButton backbutton,inviteFriends,infobutton;
	TextView title;
	Button contact_btn,twitter_btn,facebook_btn;
	RelativeLayout backlayout;
	ProgressDialog dialog;
	ListView list;
	LinearLayout friedscat;
	InviteFriendAdapter friendAdapter;
	ArrayList<String> getfriends;
	/**
	 * friendList holds every friend from all three categories and backs the default list, while
	 * contactList, TwitterList and facebookList each hold one category and back the tabs; all four
	 * are filled by getFriends off the UI thread and read by adapters built afterwards.
	 */
	ArrayList<FriendList> friendList=new ArrayList<FriendList>();
	ArrayList<FriendList> contactList=new ArrayList<FriendList>();
	ArrayList<FriendList> TwitterList=new ArrayList<FriendList>();
	ArrayList<FriendList> facebookList=new ArrayList<FriendList>();
	
	/**
	 * Credentials sent in the getFriends request body; they are read in onCreate before the task
	 * starts, so they are set when doInBackground runs.
	 */
	String playerId,secToken;
	/**
	 * Passed as the filePath extra to Instructions so the help shown matches the mode chosen in
	 * onCreate.
	 */
	String whichScreen;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends);
		// init must run first: it looks up every view and builds tf, and the listener and typeface
		// calls below dereference them.
		init();
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
	
		// Links.homeorWrestle is a shared static set by the launching screen; HomeScreen sets it
		// to false, which gives the Friends mode with the invite button shown, while true titles
		// the screen for wrestling and hides that button. friedscat is hidden in both modes.
		if(Links.homeorWrestle==false)
		{
			inviteFriends.setVisibility(View.VISIBLE);
			whichScreen="FriendsScreen";
			friedscat.setVisibility(View.GONE);
			title.setText("Friends");
	    }
	    else
	    {
	    	whichScreen="InviteScreen";
	    	inviteFriends.setVisibility(View.GONE);
	    	friedscat.setVisibility(View.GONE);
	    	title.setText("Wrestle With Friends");
	    }
	    
		playerId = SharedPreferencesHandler.getStringValues(FriendsScreen.this, "playerId");
		secToken = SharedPreferencesHandler.getStringValues(FriendsScreen.this, "secToken");
		
        contact_btn.setOnClickListener(this);
		twitter_btn.setOnClickListener(this);
		facebook_btn.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		inviteFriends.setOnClickListener(this);
		infobutton.setOnClickListener(this);
		
		title.setTypeface(tf);
		contact_btn.setTypeface(tf);
		twitter_btn.setTypeface(tf);
		facebook_btn.setTypeface(tf);
		  // Without a connection the task is never started, so the list stays empty and only the
		  // alert appears.
		  if (Links.hasConnection(FriendsScreen.this))
		  {
			  new getFriends().execute();
          }
		 else
		 {
			 Links.displayAlert("Internet not available.", FriendsScreen.this);
		 }  
		
	}
	
	/**
	 * Looks up the views from R.layout.friends, so setContentView must have run; the dialog is
	 * created here once and is shown and dismissed by getFriends.
	 */
	void init()
	{
		 contact_btn =(Button)findViewById(R.id.contact_btn);
		 twitter_btn =(Button)findViewById(R.id.twitter_btn);
		 facebook_btn =(Button)findViewById(R.id.facebook_btn);
		 backbutton=(ImageButton)findViewById(R.id.backbutton);
		 inviteFriends=(ImageButton)findViewById(R.id.invite_friends);
		 backlayout=(RelativeLayout)findViewById(R.id.backlayout);
		 infobutton=(ImageButton)findViewById(R.id.infobutton);
		 friedscat=(LinearLayout)findViewById(R.id.friedscat);
		 title=(TextView)findViewById(R.id.title);
		 tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
		 list=(ListView)findViewById(R.id.list);
		 getfriends=new ArrayList<String>();
		 dialog=new ProgressDialog(this);
	}
	/**
	 * The WrestleInteface callbacks other than onButtonFriendClicked do nothing on this screen.
	 */
	@Override
    public void onButtonClicked(OnlineUserList onlinePlayer) 
    {
    }
	
        /**
         * Called by InviteFriendAdapter when a friend row's button is tapped; the friend's id goes
         * to WrestleNow as the opponentId extra.
         */
        @Override
        public void onButtonFriendClicked(FriendList friend) 
        {
             Log.d("Id of Player",friend.getFriendId());
             startActivity(new Intent(this, WrestleNow.class).putExtra("opponentId", friend.getFriendId()));
               
        }
        
        @Override
        public void onButtonTutorialClicked(TutorialList tutorialList) 
        {
        }

        @Override
        public void onButtonRematchClicked(OpponentList opponentList) {
        }


        @Override
    public void onClick(View v) 
    {

		switch (v.getId()) 
		{
		case R.id.infobutton:
			startActivity(new Intent(FriendsScreen.this, Instructions.class).putExtra("filePath", whichScreen));
			
		break;
		case R.id.backlayout:
			finish();
		break;
		case R.id.invite_friends:
			startActivity(new Intent(FriendsScreen.this, FriendInviteScreen.class));
		break;
		// Each tab marks itself selected, clears the other two, then builds a fresh adapter over
		// its own category list, replacing whatever the list showed, including the combined
		// friendList bound by getFriends.
		case R.id.contact_btn:
			contact_btn.setSelected(true);
			facebook_btn.setSelected(false);
			twitter_btn.setSelected(false);
				      
		   friendAdapter= new InviteFriendAdapter(FriendsScreen.this,contactList,FriendsScreen.this);
	       list.setAdapter(friendAdapter);   
		  
		break;
		case R.id.twitter_btn:
			contact_btn.setSelected(false);
			facebook_btn.setSelected(false);
			twitter_btn.setSelected(true);
			friendAdapter= new InviteFriendAdapter(FriendsScreen.this,TwitterList,FriendsScreen.this);
		    list.setAdapter(friendAdapter);
		break;
		case R.id.facebook_btn:
			contact_btn.setSelected(false);
			facebook_btn.setSelected(true);
			twitter_btn.setSelected(false);
				      
		   friendAdapter= new InviteFriendAdapter(FriendsScreen.this,facebookList,FriendsScreen.this);
	       list.setAdapter(friendAdapter);   
		break;
		}	
	}	
	

/**
 * Non-static inner task: it reads playerId and secToken and fills the outer lists and dialog
 * directly, so it must be created from a live FriendsScreen.
 */
public class getFriends extends AsyncTask<Void, Void, Void>
{
	/**
	 * error starts at -1 and message at error, so a call that never parses a response falls
	 * through to the final alert in onPostExecute.
	 */
	int error = -1;
	String response,url, name, playerStatus, getplayerId, email, profilePicture;
	String message="error";
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		dialog.setMessage("Please wait...");
		dialog.show();
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
		// The request body is a JSON object with playerId and secToken, posted to Links.URL plus
		// getFriends by Webservices.ApiCall.
		url=Links.URL+"getFriends";
		JSONObject json=new JSONObject();
		try
		{
			json.put("playerId",playerId );
			json.put("secToken",secToken);
  			try 
  			{
				Log.e("url", url);
				response = Webservices.ApiCall(url, json,FriendsScreen.this);
  				Log.e("response: ", response);
  				JSONObject jsonresponse = new JSONObject(response);
  				// error is stored before the body is walked, so a later JSONException, for example
  				// a missing friends object, leaves it at the server's value while the catch below
  				// rewrites message.
  				error = jsonresponse.getInt("error");
  				
				JSONObject jsonObject = jsonresponse.getJSONObject("response");
				message = jsonObject.optString("message", message);
				// Each of the three arrays is parsed in its own try, so a missing array only skips
				// that category and the others still load.
				JSONObject friends = jsonObject.getJSONObject("friends");
				///Contact Friends
				try	
				{
					JSONArray contactJsonArray = friends.getJSONArray("contactFriends");
					
					// friendList is emptied before refilling so the combined list starts fresh on
					// this run.
					if(friendList!=null)
						friendList.clear();
					
					for (int j = 0; j < contactJsonArray.length(); j++) 
					{
						try 
						{
								
						JSONObject getfriendsInfo;
							getfriendsInfo = contactJsonArray.getJSONObject(j);
							
							name = getfriendsInfo.getString("name");
							profilePicture=getfriendsInfo.getString("profilePicture");
							getplayerId=getfriendsInfo.getString("playerId");
									
									
						    // status is optional: an entry without it is kept with status Deactive
						    // rather than skipped.
						    try 
						    {
								playerStatus=getfriendsInfo.getString("status");
							} catch (Exception e) 
							{
								e.printStackTrace();
								playerStatus="Deactive";
							}
						    // Each entry becomes two separate FriendList objects, one for its
						    // category tab and one for the combined list.
						    contactList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
							friendList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
						} 
						catch (Exception e) 
						{
							// a malformed entry is skipped
						}
						// name, profilePicture and getplayerId are task fields, so after a skipped
						// entry this line logs the last entry that parsed.
						Log.d("name: "+"    "+"profilePicture: "+"    "+"+playerId:  ",name+"   "+profilePicture+"    "+getplayerId);
					}
				}
				catch(Exception e)
				{
					Log.d("contactFriends exception", "contactFriends exception");
				}
				///facebookFriends
				try
				{
					JSONArray contactJsonArray = friends.getJSONArray("facebookFriends");
				
					for (int j = 0; j < contactJsonArray.length(); j++) 
					{
						try 
						{		
							JSONObject getfriendsInfo;
							getfriendsInfo = contactJsonArray.getJSONObject(j);
							
							name = getfriendsInfo.getString("name");
							profilePicture=getfriendsInfo.getString("profilePicture");
							getplayerId=getfriendsInfo.getString("playerId");
									
								try 
								{
								playerStatus=getfriendsInfo.getString("status");
								}
								catch (Exception e) 
								{
								e.printStackTrace();
								playerStatus="Deactive";
								}
							facebookList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
						    friendList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
						} 
						catch (Exception e) 
						{
							// a malformed entry is skipped
						}
						Log.d("name: "+"    "+"profilePicture: "+"    "+"+playerId:  ",name+"   "+profilePicture+"    "+getplayerId);
					}	
				}
				catch(Exception e)
				{
					Log.d("facebookFriends exception", "facebookFriends exception");
				}
				///twitterFriends
				try
				{
					JSONArray contactJsonArray = friends.getJSONArray("twitterFriends");
					
					for (int j = 0; j < contactJsonArray.length(); j++) 
					{
						try 
						{			
					  	  	JSONObject getfriendsInfo;
					  	  	getfriendsInfo = contactJsonArray.getJSONObject(j);
					  	  	name = getfriendsInfo.getString("name");
							profilePicture=getfriendsInfo.getString("profilePicture");
							getplayerId=getfriendsInfo.getString("playerId");
									
							try 
							{
							playerStatus=getfriendsInfo.getString("status");
							}
							catch (Exception e) 
							{
							e.printStackTrace();
							playerStatus="Deactive";
							}	
					  	  	
								TwitterList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
								friendList.add(new FriendList(name,profilePicture,getplayerId,playerStatus));
						} 
						catch (Exception e) 
						{
							// a malformed entry is skipped
						}
						Log.d("name: "+"    "+"profilePicture: "+"    "+"+playerId:  ",name+"   "+profilePicture+"    "+getplayerId);
					}
				}
				catch(Exception e)
				{
					Log.d("twitterFriends exception", "twitterFriends exception");
				}
				
  				Log.e("error: ", error+"");
  				
  				
  				
  			} catch (IOException e) 
  			{
  				// On a network failure error stays -1 and message stays error, so onPostExecute
  				// shows the add-a-friend alert.
  				e.printStackTrace();
  			}
		} catch (JSONException e1) 
		{
			// Any JSONException on the outer path lands here; message becomes No friend found
			// unless the server said Unauthorized user., which onPostExecute must still recognise.
			// Example: {error:0, response:{message:ok}} has no friends object, so error is 0 and
			// message No friend found, and the user gets the add-a-friend toast.
			if(!message.equalsIgnoreCase("Unauthorized user."))
				message = "No friend found";
			e1.printStackTrace();
		}
			return null;
	}
	@Override
	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
		dialog.dismiss();
			
			// error is checked first: 0 binds friendList unless no friends were found; a nonzero
			// error with Unauthorized user. opens the login alert; anything else, including -1
			// from a failed call, shows the generic alert.
			if(error==0)
			{
				if(message.equalsIgnoreCase("No friend found"))
					Links.displayToast("Please add a friend first.", FriendsScreen.this);
				else
				{
					friendAdapter= new InviteFriendAdapter(FriendsScreen.this,friendList,FriendsScreen.this);
    				list.setAdapter(friendAdapter);
				}
	    	}
			else if(message.equalsIgnoreCase("Unauthorized user."))
			{
				Links.displayLoginAlert(FriendsScreen.this);
			}
			else
			{
				Links.displayAlert("Please add a friend first.", FriendsScreen.this);
			}
				
    	}
    }

	
}

/*
 * Signs the user in by email and password, Facebook or Twitter, then opens HomeScreen with a
 * cleared back stack. For email, onClick calls checkCredentials, which validates the fields and
 * runs the Login task; that task posts to loginUser and stores playerId and secToken in shared
 * preferences. For Facebook and Twitter, the name, ID and source are written into shared fields,
 * and Facebook_Twitter_Login sends them to FacebookTwitterLogin. Facebook runs FBNewlogin, then
 * onActivityResult hands the result to the session, then statusCallback fetches the user. Both
 * tasks share one ProgressDialog and keep error at -1 when no reply is parsed.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.OAuthPropertiesConstants;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;
import com.twitter.login.TwitterApp;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen extends Activity implements View.OnClickListener
{

	Button bLogin, bfacebook_login, btwitter_login;
	/**
	 * Holds this activity once init runs and is used as the Context for dialogs, intents, tasks
	 * and preferences; it is null before init.
	 */
	LoginScreen login;

	TextView newuser, loginwith, bsignup, title, forgetPassword,termandcondition;
	EditText etPassword, etuserName;
	Typeface tf;
	private ProgressDialog dialog;
	protected String facebookID, firstName, lastName, email1, termurl,termtext;
	/**
	 * These defaults are sent whenever a source fills nothing in; the Twitter path never sets a
	 * last name, so it always sends "N/A".
	 */
	protected String fbTwitterFirstName = "N/A";
	protected String fbTwitterLastName = "N/A";
	protected String fbTwitterID = "";
	protected String fbTwitterUserName = "";
	String UserName, userName, password, isFBorTwitter, playerId, secToken;

	String signInNotice = "By Signing in you agree to our <b><u>terms and conditions.</u></b>";
	
	private TwitterApp mTwitter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_screen);
		// Both login requests later read SplashScreen.deviceGcmId and send it as deviceToken.
		SplashScreen.getGcmToken(this);
		secToken = SharedPreferencesHandler.getStringValues(this, "secToken");
		playerId = SharedPreferencesHandler.getStringValues(this, "playerId");
		Log.d("Values: ", playerId);

		// Above FROYO, every StrictMode thread check is turned off for the UI thread, so disk or
		// network work done there is not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// init fills the button and text fields, so it must run before the listeners and typefaces
		// below are set on them.
		init();
		
		bLogin.setOnClickListener(this);
		bsignup.setOnClickListener(this);
		bfacebook_login.setOnClickListener(this);
		btwitter_login.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);

		title.setTypeface(tf);
		newuser.setTypeface(tf);
		loginwith.setTypeface(tf);
		bLogin.setTypeface(tf);
		bfacebook_login.setTypeface(tf);
		btwitter_login.setTypeface(tf);
		forgetPassword.setTypeface(tf);
		etuserName.setTypeface(tf);
		etPassword.setTypeface(tf);
		forgetPassword.setTypeface(tf);
		/**Instantiating Twitter App**/
		mTwitter = new TwitterApp(this, OAuthPropertiesConstants.TWITTER_CONSUMER_KEY,
        OAuthPropertiesConstants.TWITTER_CONSUMER_SECRET);

		mTwitter.setListener(mTwLoginDialogListener);

		if(mTwitter.hasAccessToken() && mTwitter.getUsername().equals("")){
		}
	}
	
	@Override
    protected void onStart() {
        super.onStart();
       }
	
	/**Creating listener for result returned by twitter app.**/
	private final TwitterApp.TwDialogListener mTwLoginDialogListener = new TwitterApp.TwDialogListener() {
		// The Twitter username falls back to "No Name" when empty and is sent as both firstName
		// and userName; this task shows no progress dialog of its own.
		public void onComplete(String value) {
			fbTwitterUserName = mTwitter.getUsername();
			fbTwitterID = mTwitter.getTwitterId();
			fbTwitterUserName = (fbTwitterUserName.equals("")) ? "No Name"  : fbTwitterUserName;
			isFBorTwitter = "Twitter";
			new Facebook_Twitter_Login().execute();
			
		}

		public void onError(String value) {
			Toast.makeText(login, "Twitter connection failed", Toast.LENGTH_LONG).show();
		}
	};
	
	/**Function Call when we click on Sign in with twitter button**/
	private void onTwitterClick() {
		// When a token is already stored, this only offers to delete it (Yes resets it, No
		// cancels) and does not sign in; authorize runs only when no token is held, and its result
		// arrives in mTwLoginDialogListener.
		if (mTwitter.hasAccessToken()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete current Twitter connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									mTwitter.resetAccessToken();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			final AlertDialog alert = builder.create();
			alert.show();
		} else {
			mTwitter.authorize();
		}
	}

	void init()
	{
		// Set first because the ProgressDialog below is built with it as its Context.
		login = this;
	
		bLogin = ((Button) findViewById(R.id.blogin));
		bsignup = ((TextView) findViewById(R.id.bsignup));
		
		etuserName = ((EditText) findViewById(R.id.userName));
		etPassword = ((EditText) findViewById(R.id.password));
		bfacebook_login = ((Button) findViewById(R.id.facebook_login));
		btwitter_login = ((Button) findViewById(R.id.twitter_login));
		forgetPassword = ((TextView) findViewById(R.id.forgetpassword));
		
		dialog = new ProgressDialog(login);
		title = ((TextView) findViewById(R.id.title));
		newuser = (TextView) findViewById(R.id.newuser);
		loginwith = (TextView) findViewById(R.id.loginwith);
		
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.forgetpassword:
			startActivity(new Intent(login, ForgetPassword.class));
			break;

		case R.id.blogin:
			checkCredentials();

			break;
			
		case R.id.bsignup:
			startActivity(new Intent(login, SignUp.class));

			break;
			
		case R.id.facebook_login:
			// Any cached Facebook session is closed and its token cleared, so each tap starts a
			// fresh login; openActiveSession with false only reopens a cached session without
			// showing login UI. Exceptions are printed and FBNewlogin still runs.
			try
			{
				Session session = Session.getActiveSession();
				if(session != null){
					session.closeAndClearTokenInformation();
				}else{
					session =Session.openActiveSession(login, false, null);
					if(session != null)
					{
						session.closeAndClearTokenInformation();
					}
				}
				
				Session.setActiveSession(null);
			}
			catch(Exception error)
			{
				error.printStackTrace();
			}
			
			FBNewlogin();
			break;
			
		case R.id.twitter_login:
			onTwitterClick();
			break;

		}
	}

	/**
	 * error stays -1 if the call or the parsing fails before the reply's error field is read, and
	 * onPostExecute then shows "Server not responding"; 0 means success and 1 means bad
	 * credentials.
	 */
	class Login extends AsyncTask<Void, Void, Void>
	{
		String message = "error";
		int error = -1;
		String url;
		String response;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			dialog.setMessage("Please wait...");
			
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The request sends the typed email and password that checkCredentials copied into
			// userName and password before starting this task.
			url = Links.URL + "loginUser";
			JSONObject json = new JSONObject();
			
			try{
				
					json.put("email", userName);
					json.put("password", password);
					json.put("deviceToken", SplashScreen.deviceGcmId);
					json.put("isIphoneorAndriod", "Android");
				try{
					response = Webservices.ApiCall(url, json, login);
					JSONObject jsonresponse = new JSONObject(response);
					error = jsonresponse.getInt("error");
					// This local response (the reply's inner object) hides the raw-string field of
					// the same name for the rest of the block.
					JSONObject response = jsonresponse.getJSONObject("response");
					
					message = response.getString("message");
					Links.playerName = response.getString("firstName");
					System.out.println("Links.playerName: "+Links.playerName);
					// Only preferences are written here; unlike Facebook_Twitter_Login,
					// Links.playerId and Links.secToken are not set.
					SharedPreferencesHandler.setStringValues(login, "playerId", response.getString("playerId"));
					SharedPreferencesHandler.setStringValues(login, "secToken", response.getString("secToken"));
					SharedPreferencesHandler.setStringValues(login, "userName", userName );
					Log.e("error: ", error + "");
					Log.e("message: ", message);	
				}
				catch(IOException e1)
				{
					e1.printStackTrace();
				}
			}
			catch(JSONException e){
				e.printStackTrace();
				dialog.dismiss();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dialog.dismiss();
			// error is set as soon as the reply's error field parses, before the other keys are
			// read.
			if (error == 0)
			{
				// NEW_TASK with CLEAR_TASK removes this screen from the back stack, so Back on
				// HomeScreen does not return to login.
				startActivity(new Intent(login, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				SharedPreferencesHandler.setBooleanValues(login, "login", true);
				Links.displayToast("login successful.", login);
			}
			else if(error == 1)
			{
				Links.displayAlert("Please enter a valid email address and password.", login);
			}
			else
			{
				Links.displayAlert("Server not responding. Please try again later.", login);
			}

		}
	}
	
	/**
	 * onPreExecute shows nothing; onPostExecute dismisses the shared dialog, which the Facebook
	 * path showed in onActivityResult.
	 */
	public class Facebook_Twitter_Login extends AsyncTask<Void, Void, Void>
	{
		String message = "error";
		int error = -1;
		String url;
		String response,playerId,secToken;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			url = Links.URL + "FacebookTwitterLogin";
			JSONObject json = new JSONObject();
			
			try{
				json.put("firstName", fbTwitterUserName);
				json.put("lastName", fbTwitterLastName);
				json.put("userName", fbTwitterUserName);
				json.put("uniqueID", fbTwitterID);
				json.put("isFBorTwitter", isFBorTwitter);
				json.put("deviceToken", SplashScreen.deviceGcmId);
				json.put("isIphoneorAndriod", "Android");
				
				Links.fbTwitterName = fbTwitterUserName ;
				
				try{
					Log.e("Json: ", "" + json);
					response = Webservices.ApiCall(url, json, login);
					JSONObject jsonresponse = new JSONObject(response);
					error = jsonresponse.getInt("error");
					JSONObject response = jsonresponse.getJSONObject("response");
					
					message = response.getString("message");
					playerId = response.getString("playerId");
					secToken = response.getString("secToken");
					Links.playerName = response.getString("firstName");
					 // "N/A", the default first name when the source gave none, is shown as
					 // "Player" instead.
					 if(Links.playerName.equalsIgnoreCase("N/A"))
					Links.playerName = "Player";
					System.out.println("Links.playerName: "+Links.playerName);	
					// The IDs are kept both in Links statics and in preferences.
					Links.playerId = playerId;
					Links.secToken = secToken;
					SharedPreferencesHandler.setStringValues(login, "playerId", playerId);
					SharedPreferencesHandler.setStringValues(login, "secToken", secToken);
				}
				catch(IOException e1)
				{
					e1.printStackTrace();
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dialog.dismiss();
			 if(error == 0 )
			{
				startActivity(new Intent(login, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				SharedPreferencesHandler.setBooleanValues(login, "login", true);
				Links.displayToast("login successfully.", login);
			}
			else if(error == 1)
			{
				// An error of 1 with the message "User Already Exists" counts as success, so an
				// account already registered through Facebook or Twitter simply signs in.
				if(message.equalsIgnoreCase("User Already Exists"))
				{
					startActivity(new Intent(login, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					SharedPreferencesHandler.setBooleanValues(login, "login", true);
					Links.displayToast("login successfully.", login);
				}
				else
				Links.displayAlert("User authentication failed. Please try again", login);
			}
			else
			{
				Links.displayAlert("User authentication failed. Please try again", login);
			}
		}
	}
	
	/**
	 * Returns true when every item of subset is in superset; an empty subset gives true. For
	 * example, ["email"] against ["email","public_profile"] is true.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
	    for (String string : subset) {
	        if (!superset.contains(string)) {
	            return false;
	        }
	    }
	    return true;
	}
	
	// FACEBOOK CODE
	private static final List<String> PERMISSIONS = Arrays.asList("email");
	boolean pendingPublishReauthorization = false;
	
	/**
	 * Runs on each Facebook session state change. Once the session is open, it fetches /me; if the
	 * email permission is missing, it asks for it and waits for a later call. Otherwise it copies
	 * the user's details and starts the server login. States that are not open dismiss the dialog.
	 */
	Session.StatusCallback statusCallback = new Session.StatusCallback()
	{

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			Log.d("checking session opened", session.isOpened() + "");
			if (session.isOpened()) {
				Log.d("session opened", "");
				// make request to the /me API
				Request.executeMeRequestAsync(session,
						new Request.GraphUserCallback() {
							@Override
							public void onCompleted(GraphUser user, Response response) 
							{
								if (user != null) {
									Session session = Session.getActiveSession();
									List<String> permissions = session
											.getPermissions();

									if (!isSubsetOf(PERMISSIONS, permissions))
									{
										pendingPublishReauthorization = true;
										Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
												login, PERMISSIONS);
										session.requestNewPublishPermissions(newPermissionsRequest);
									} 
									else
									{
										try
										{
											fbTwitterFirstName = user.getFirstName();
											fbTwitterID = user.getId();
											fbTwitterLastName = user.getLastName();
											// The Facebook first name doubles as the username sent
											// to the server.
											fbTwitterUserName = user.getFirstName();
											
											email1 = (String) user
													.getProperty("email");
											Log.e("fbTwitterFirstName", fbTwitterFirstName);
											Log.e("fbTwitterID", fbTwitterID);

											// A null or empty ID dismisses the dialog with no
											// server call, leaving the user on this screen.
											if (fbTwitterID!=null && fbTwitterID.length()>0) {
												successfullLogin();

											} else {
												dialog.dismiss();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
					private void successfullLogin() {
						isFBorTwitter = "Facebook";
						new Facebook_Twitter_Login().execute();
				}
					});

			} 
			else 
			{
				if (dialog != null) {
					dialog.dismiss();
				}

			}

		}

	};
	
	/**
	 * Reuses the active session or makes a new one and sets it active. A session that is not open
	 * is opened for read with the email permission; an open one is reopened with login UI allowed.
	 * Either way, the login activity's result comes back through onActivityResult, which routes it
	 * to statusCallback.
	 */
	void FBNewlogin()
	{
		try
		{
			Session session = Session.getActiveSession();
			if (session == null) {
				session = new Session(getApplicationContext());
			}
			Session.setActiveSession(session);

			if (!session.isOpened())
			{
				Log.d("True", "");
				session.openForRead(new Session.OpenRequest(login)
				.setCallback(statusCallback).setPermissions(PERMISSIONS));
	
			} else
			{
				Log.d("False", "");
				Session.openActiveSession(login, true, statusCallback);
			}
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result is handed to the active session so statusCallback fires; the dialog cannot be
		// cancelled, and it stays up until the callback or Facebook_Twitter_Login dismisses it.
		if (Session.getActiveSession() != null)
		{
			Log.d("Seasion is not null here", "");
			dialog.setMessage("Please wait...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
			
		}
		else
		{
			if(dialog != null)
			dialog.dismiss();
		}
	}
	
	void checkCredentials()
	{
		userName = etuserName.getText().toString();
		password = etPassword.getText().toString();
		if(userName.equals("") && password.equals(""))
		{
			Links.displayAlert("Please enter a valid email address and password.", login);
		}
		else if(userName.equals(""))
		{
			Links.displayAlert("Please enter a valid email address.", login);
		} 
		else if(password.equals(""))
		{
			Links.displayAlert("Please enter valid password.", login);
		}
		
		else if(!Links.isEmailValid(login, userName))
		{
			Links.displayAlert("Please enter a valid email address.", login);
		}
		else
		{
			if(Links.hasConnection(login))
			{
				new Login().execute();
			}
			else
			{
				Links.displayAlert("Internet not available.", login);
			}
		}
	}
}

/*
 * Asks the server to email a password for an entered address. A click on submit checks the text
 * locally, then runs the forgetPassword task. That task shows a shared progress dialog, posts the
 * address to the forgotPassword endpoint and parses the error code and message. onPostExecute
 * closes the dialog and maps that code to a success toast and closing the screen, a login prompt,
 * or an alert.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.Webservices;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends Activity implements View.OnClickListener
{
	Button submit;
	EditText email_username;
	String userName;
	private ProgressDialog dialog;
	ImageButton backbutton;
	RelativeLayout backlayout;
	TextView title;
	Typeface tf;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgot_password);
		init();
		submit.setOnClickListener(this);
		backbutton.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		title.setTypeface(tf);
		submit.setTypeface(tf);
		email_username.setTypeface(tf);

	}

	void init()
	{
		submit=(Button)findViewById(R.id.submit);
		email_username=(EditText)findViewById(R.id.forgetpassword);
		// One dialog is built here and reused by every task run: shown in onPreExecute and
		// dismissed in onPostExecute.
		dialog=new ProgressDialog(this);
		backbutton=(ImageButton)findViewById(R.id.backbutton);
		title=(TextView)findViewById(R.id.title);
		backlayout=(RelativeLayout)findViewById(R.id.backlayout);
		tf= Typeface.createFromAsset(getAssets(), "Hero.otf");
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// Both back controls fall through to the same finish.
		case R.id.backbutton:
		case R.id.backlayout:
			finish();
			break;

		case R.id.submit:
			// Read on the UI thread before the task starts; doInBackground then sends this field,
			// so the request carries the value checked here.
			userName=email_username.getText().toString();
			// An empty field and a badly formed address get the same alert, and neither starts a
			// request.
			if(userName.equals(""))
				Links.displayAlert("Please enter a valid email address.", this);

			else if(!Links.isEmailValid(this,userName))
				Links.displayAlert("Please enter a valid email address.", this);			

			else
				new forgetPassword().execute();
			break;
		default:
			break;
		}	
	}

	class forgetPassword extends AsyncTask<Void, Void, Void> 
	{
		String url;
		/**
		 * 0 means success and 1 a server-reported failure. 2 means a local JSONException, and -1
		 * a failed call. Any other value gets the generic alert. The default of 1 is replaced by
		 * the parsed value, by 2 or by -1.
		 */
		int error=1;
		String response;
		String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog.setMessage("Please wait...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) 
		{
			url = Links.URL+"forgotPassword";

			JSONObject json = new JSONObject();
			try 
			{
				json.put("email", userName);
				// Only IOException is caught in this inner block; a JSONException from parsing the
				// response passes to the outer catch, so a malformed reply sets error to 2, not
				// -1.
				try 
				{
					Log.e("Json: ",json+"");
					response = Webservices.ApiCall(url, json,ForgetPassword.this);
					Log.e("response: ", response);

					JSONObject jsonresponse = new JSONObject(response);
					error = jsonresponse.getInt("error");
					JSONObject jobj = jsonresponse.getJSONObject("response");
					message = jobj.getString("message");
					Log.e("error: ", error+"");
					Log.e("message: ", message);


				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					error =-1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				error =2;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			dialog.dismiss();
			if(error==0)
			{
				Links.displayToast("Password has been sent successfully to your email id.", ForgetPassword.this);
				finish();
			}
			else if(error==1)
			{
				try
				{
					// A message of "Unauthorized user." (case ignored) prompts a new login; any
					// other server failure gets the generic alert, and an exception while showing
					// either is only logged.
					if(message.equalsIgnoreCase("Unauthorized user."))
						Links.displayLoginAlert(ForgetPassword.this);
					else
						Links.displayAlert("Server not responding.", ForgetPassword.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(error==2)
				Links.displayAlert("Please provide a valid Email id.", ForgetPassword.this);
			else
				Links.displayAlert("Serever not responding.", ForgetPassword.this);

		}
	}
}

/*
 * Shows the bundled privacy policy HTML in a WebView, with a loading dialog until the page
 * finishes. Links open inside the same WebView, and the back key steps through its history before
 * leaving the activity. Tapping backlayout closes the screen at once.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PrivacyPolicy extends Activity
{
	WebView wb;
	ImageButton backbutton;
	TextView title,dummytext;
	RelativeLayout backlayout;
	ProgressDialog progressBar;
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy_policy);
		init();
		backlayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				finish();
			}
		});
		// Created once and reused by onReceivedError, which resets its title, message and button
		// on each error.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		progressBar = ProgressDialog.show(this, "Loading", "Loading...");
		
		wb.getSettings().setJavaScriptEnabled(true);
		wb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		wb.setBackgroundColor(Color.TRANSPARENT);
		wb.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
			public void onPageFinished(WebView view, String url) 
			{
				// onPageFinished also fires for later pages after the dialog is gone, which is why
				// isShowing is checked first.
				if (progressBar.isShowing()) 
				{
					progressBar.dismiss();
				}
			}

			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
			{
				// Errors are reported twice, with a short toast and a dialog that shows the same
				// description.
				Toast.makeText(PrivacyPolicy.this, "Error! " + description, Toast.LENGTH_SHORT).show();
				
				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				alertDialog.setButton("OK", new DialogInterface.OnClickListener()
				{
					// OK only closes the dialog and leaves the page as it is.
					public void onClick(DialogInterface dialog, int which) {return;}
				});
				alertDialog.show();
			}
		});
		wb.loadUrl("file:///android_asset/PrivacyPolicy.html");
		title.setTypeface(tf);
	}
	void init()
	{
		backbutton = (ImageButton) findViewById(R.id.backbutton);
		title = (TextView) findViewById(R.id.title);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		wb=(WebView) findViewById(R.id.webView1);
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
			// Back is consumed only while the WebView has history; otherwise the default handling
			// finishes the activity.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && wb.canGoBack())
			{
	        	wb.goBack();
	        	return true;
			}
				return super.onKeyDown(keyCode, event);
	}
}

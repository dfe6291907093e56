/*
 * Shows one bundled HTML help page in a WebView, picked by the "filePath" intent extra, under a
 * banner ad and with a back control. onCreate fills the view fields through init, opens a progress
 * dialog and starts the page load. The WebViewClient closes that dialog when a page finishes and
 * reports load errors with a toast and an alert. Links are loaded inside the same WebView, so
 * onKeyDown can use the back key to step through its history before the activity closes.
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

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Instructions extends Activity
{
	TextView title, dummytext;
	RelativeLayout backlayout;
	ImageButton backbutton;
	Typeface tf;
	WebView wb;
	String htmlPath;
	ProgressDialog progressBar;
	String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instructions);
		// init must run first because wb and title are used below and are only set from the layout
		// there.
		init();
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// If the extra is missing, filePath is null and the first equalsIgnoreCase call below
		// throws.
		filePath = getIntent().getStringExtra("filePath");
		final AlertDialog alertDialog = new AlertDialog.Builder(Instructions.this).create();
		progressBar = ProgressDialog.show(Instructions.this, "Loading", "Loading...");
		wb.getSettings().setJavaScriptEnabled(true);
		wb.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		wb.setBackgroundColor(Color.TRANSPARENT);
		// Case is ignored, so "homescreen" also selects HomePage.html; a name matching none of the
		// branches leaves htmlPath null when loadUrl runs.
		if (filePath.equalsIgnoreCase("HomeScreen"))
		{
			htmlPath = "file:///android_asset/HomePage.html";
		}
		else if (filePath.equalsIgnoreCase("FriendsScreen"))
		{
			htmlPath = "file:///android_asset/Friends.html";
		}
		else if (filePath.equalsIgnoreCase("SettingScreen"))
		{
			htmlPath = "file:///android_asset/Settings.html";
		}
		else if (filePath.equalsIgnoreCase("WrestleScreen"))
		{
			htmlPath = "file:///android_asset/WrestlePage.html";
		}
		else if (filePath.equalsIgnoreCase("InstructionScreen"))
		{
			htmlPath = "file:///android_asset/Instructions.html";
		}
		else if (filePath.equalsIgnoreCase("InviteScreen"))
		{
			htmlPath = "file:///android_asset/WrestleWithFriends.html";
		}
		wb.setWebViewClient(new WebViewClient()
		{
			// Loading the URL here and returning true keeps every followed link in this WebView,
			// which adds it to the history that onKeyDown walks back through.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url)
			{
				// onPageFinished runs for every page that loads, not only the first, so the check
				// keeps later pages from dismissing the dialog again.
				if (progressBar.isShowing())
				{
					progressBar.dismiss();
				}
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				Toast.makeText(Instructions.this, "Error! " + description, Toast.LENGTH_SHORT).show();
				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				// The OK listener does nothing, so the button only closes the dialog; later errors
				// reuse the same AlertDialog and overwrite its title and message.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						return;
					}
				});
				alertDialog.show();
			}
		});
		wb.loadUrl(htmlPath);
		backlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Instructions.this.finish();
			}
		});
		title.setTypeface(tf);
	}

	void init()
	{
		backbutton = ((ImageButton)findViewById(R.id.backbutton));
		title = ((TextView)findViewById(R.id.title));
		backlayout = ((RelativeLayout)findViewById(R.id.backlayout));
		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
		wb = ((WebView)findViewById(R.id.webView1));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while WebView history exists; otherwise the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb.canGoBack()) {
        	wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

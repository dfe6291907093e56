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

public class Copyright extends Activity
{
	WebView wb;
	TextView copyright,dummyText;
	ImageButton backbutton;
	RelativeLayout backlayout;
	Typeface tf;
	ProgressDialog progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.copy_right);
		init();
		
		// Created once up front so the error callback can reuse it; its OK button only closes it.
		final android.app.AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		// Shown before loadUrl and dismissed from onPageFinished, so it covers the whole load of
		// the asset page.
		progressBar= ProgressDialog.show(this, "Loading","Loading...");
		wb.getSettings().setJavaScriptEnabled(true);
		wb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		wb.setBackgroundColor(Color.TRANSPARENT);
		copyright.setTypeface(tf);
		wb.setWebViewClient(new WebViewClient() 
		{
			
			// Returning true after loading the url keeps navigation inside this WebView instead of
			// handing the link to another app.
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url)
		    {
		        view.loadUrl(url);
		        return true;
		    }
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// onPageFinished fires again for each later page loaded in the view, so the dialog
				// is dismissed only while it is still up.
				if (progressBar.isShowing()) 
				{
					progressBar.dismiss();
			    }
			}
			
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			{
			    Toast.makeText(Copyright.this, "Error! " + description, Toast.LENGTH_SHORT).show();
			    alertDialog.setTitle("Error");
			    alertDialog.setMessage(description);
			    alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
			    {
			        public void onClick(DialogInterface dialog, int which) 
			        {
			                return;
			        }
			    });
			    alertDialog.show();
			}	
		});
		wb.loadUrl("file:///android_asset/CopyRight.html");

		backlayout.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}
	
	/**
	 * Runs before the WebView setup in onCreate, which uses each view and the Hero.otf typeface
	 * looked up here.
	 */
	void init()
	{
		backbutton=(ImageButton)findViewById(R.id.backbutton);
		copyright = (TextView)findViewById(R.id.copyright);
		backlayout=(RelativeLayout)findViewById(R.id.backlayout);
		wb=(WebView)findViewById(R.id.webView1);
		tf= Typeface.createFromAsset(getAssets(), "Hero.otf");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && wb.canGoBack()) 
	    {
	    	wb.goBack();
	        return true;
	    }
	    // Otherwise fall back to the default system behavior
	    return super.onKeyDown(keyCode, event);
	}

}

/*
 * Shows a page in a WebView under a banner ad. The address comes from the "SocialMatURL" intent
 * extra. A cancelable progress dialog is shown before the first load, reshown whenever a link is
 * followed, and dismissed by onPageFinished. Back first steps through the WebView's history and
 * only leaves the activity when no earlier page remains.
 */
package com.torroRo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SocialMat extends Activity {

	RelativeLayout backlayout;
	WebView socialmatwebview;
	String url;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.social_mat);
		// initView has to run first, because it creates pd and the WebView reference used right
		// after.
		initView();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		url = getIntent().getStringExtra("SocialMatURL");
		Log.d("URL:", url);
		pd.setMessage("Please wait...");
		pd.setCancelable(true);
		pd.show();

		socialmatwebview.getSettings().setJavaScriptEnabled(true);
		socialmatwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		socialmatwebview.getSettings().setAppCacheEnabled(true);
		socialmatwebview.getSettings().setAllowContentAccess(true);
		socialmatwebview.getSettings().setDomStorageEnabled(true);
		socialmatwebview.getSettings().setLoadWithOverviewMode(true);
		socialmatwebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		socialmatwebview.setScrollbarFadingEnabled(false);
		socialmatwebview.getSettings().setBuiltInZoomControls(true);
		socialmatwebview.getSettings().setPluginState(
				WebSettings.PluginState.ON);
		socialmatwebview.getSettings().setAllowFileAccess(false);
		socialmatwebview.getSettings().setSupportZoom(true);
		socialmatwebview.setWebViewClient(new MyWebViewClient());

		socialmatwebview.loadUrl(url);
		
		backlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	void initView() {
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		socialmatwebview = (WebView) findViewById(R.id.socialmatwebview);
		pd = new ProgressDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back while the WebView has history; otherwise the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (socialmatwebview.canGoBack()) {
				socialmatwebview.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			if (!pd.isShowing())
				pd.show();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			System.out.println("on finish");
			if (pd.isShowing()) {
				pd.dismiss();
			}
		}
	}

}

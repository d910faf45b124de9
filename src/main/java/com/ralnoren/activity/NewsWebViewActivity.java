/*
 * Shows one news page, taken from the launching intent's link, in a WebView alongside a banner ad.
 * NewsWebViewClient shows and hides a progress dialog around each load. A 30-second
 * TimeoutRunnable and WebView errors both lead to showErrorDialog. Its OK button retries through
 * RetryClickListener and its Cancel button finishes the activity through FinishClickListener. The
 * fields are package-visible because those helper classes read and change them.
 */
package com.ralnoren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralnoren.ft.lhk_01.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NewsWebViewActivity extends Activity {
	
	WebView webView = null;
	AdView adView = null;
	ProgressDialog progressDialog = null;
	
	/**
	 * Replaced in onCreate by the intent extra. RetryClickListener reloads this address.
	 */
	String url = "";
	
	/**
	 * RetryClickListener sets this to true. NewsWebViewClient.onPageFinished clears the history
	 * and resets it, so Back from a retried page does not step to the blank page loaded for the
	 * error dialog.
	 */
	boolean clearHistoryOnLoad = false;
	
	/**
	 * Kept so that a later error replaces the earlier dialog rather than stacking on top of it.
	 */
	AlertDialog errorDialog = null;
	
	/**
	 * Created while the activity is constructed on the main thread, so the timeout runs on that
	 * thread, where the dialogs are handled.
	 */
	Handler timeoutHandler = new Handler();
	Runnable timeoutRunnable = null;
	
	public void showErrorDialog(String desc) {
		// Loading the blank page first takes the failed or stalled page off the screen behind the
		// dialog.
		webView.loadUrl(getString(R.string.url_blank));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so the user must choose OK, which retries, or Cancel,
		// which finishes the activity.
		builder.setMessage(desc + getString(R.string.news_delay_alert))
		       .setCancelable(false)
		       .setPositiveButton(android.R.string.ok, new RetryClickListener(this))
		       .setNegativeButton(android.R.string.cancel, new FinishClickListener(this));
		
		if (this.errorDialog != null && this.errorDialog.isShowing())
			this.errorDialog.dismiss();
		
		this.errorDialog = builder.create();
		
		this.errorDialog.show();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newswebview);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_newswebview);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// getStringExtra returns null when the intent carries no such extra.
		url = getIntent().getStringExtra(getString(R.string.link_string));
		
		webView = (WebView)findViewById(R.id.newswebview);
		
		progressDialog = new ProgressDialog(this);
		// Touches outside the dialog do not dismiss it. NewsWebViewClient shows it on page start
		// and dismisses it on page finish.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.news_delay_progress_message));
		
		WebSettings wSet = webView.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setBuiltInZoomControls(true);
		wSet.setUseWideViewPort(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebViewClient(new NewsWebViewClient(this));
		
		webView.loadUrl(url);
		
		timeoutRunnable = new TimeoutRunnable(this);
		// If the page has not finished within 30000 ms (30 s), TimeoutRunnable shows the error
		// dialog. onPageFinished, onReceivedError and onDestroy remove it.
		timeoutHandler.postDelayed(timeoutRunnable, 30000);
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Removing the pending timeout stops TimeoutRunnable from opening a dialog for an activity
		// that is being destroyed.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rv = false;
        // Back first walks the WebView history. Only when there is no earlier page does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        	rv = true;
        } else
        	rv = super.onKeyDown(keyCode, event);
        
        return rv;
    }
}

/*
 * Ties WebView page events to NewsWebViewActivity's dialogs and timeout. When a page starts it
 * shows the progress dialog. When a page finishes it hides that dialog and cancels the pending
 * timeout. On a load error it loads the blank page and opens the error dialog. Link navigation
 * stays inside the WebView through BaseWebViewClient.
 */
package com.ralnoren.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.ralnoren.ft.lhk_01.R;

class NewsWebViewClient extends BaseWebViewClient{

	final NewsWebViewActivity activity;

	NewsWebViewClient(NewsWebViewActivity actv) {
		super(actv);
		activity = actv;
	}

	@Override
	public void onLoadResource(WebView view, String url) {		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
		// The flag is consumed once, so only the first finish after a retry clears the history.
		if(activity.clearHistoryOnLoad){
			activity.webView.clearHistory();
			activity.clearHistoryOnLoad = false;
		}
		activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(activity.progressDialog != null)	{
			if(activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
			activity.progressDialog.show();
		}
	}

	@Override
	public void onReceivedError (WebView view,int errorCode, String description, String failingUrl) {
		activity.webView.loadUrl(activity.getString(R.string.url_blank));
		activity.showErrorDialog(description);
		// Cancelling the timeout stops TimeoutRunnable from opening a second error dialog for the
		// same failure.
		activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
	}
}

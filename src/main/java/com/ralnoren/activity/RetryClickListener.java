/*
 * OK handler of the error dialog. It reloads the stored url, flags the history to be cleared when
 * that page finishes, and re-arms the same 30000 ms timeout that onCreate posts.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener{

	final NewsWebViewActivity activity;
	
	RetryClickListener(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.webView.loadUrl(activity.url);
		
		activity.clearHistoryOnLoad = true;
		activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 30000);
	}
}

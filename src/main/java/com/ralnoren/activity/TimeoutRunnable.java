/*
 * Runs when a page has not finished loading within the timeout. It hides the progress dialog if it
 * is showing, then opens the error dialog with the news_delay_error text.
 */
package com.ralnoren.activity;

import com.ralnoren.ft.lhk_01.R;

class TimeoutRunnable implements Runnable {
	final NewsWebViewActivity activity;
	
	TimeoutRunnable(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		
		activity.showErrorDialog(activity.getString(R.string.news_delay_error));
	}
}

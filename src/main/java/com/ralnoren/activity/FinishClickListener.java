/*
 * Closes NewsWebViewActivity when the Cancel button of its load-error dialog is pressed.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final NewsWebViewActivity activity;

	FinishClickListener(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

/*
 * Closes MainActivity's back-button popup without leaving the screen. The dismiss runs only when
 * the dialog exists and is still showing.
 */
package com.ralnoren.activity;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	private final Dialog dialog;
	
	CancelClickListener(MainActivity act, Dialog dialog) {
		mainActivity = act;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
    	
    	if (dialog != null && dialog.isShowing() )
    		dialog.dismiss();
    }
}

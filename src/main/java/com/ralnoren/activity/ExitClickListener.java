/*
 * Finishes MainActivity when the exit button in its back-button popup is pressed.
 */
package com.ralnoren.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	ExitClickListener(MainActivity act) {
		mainActivity = act;
	}

    @Override
    public void onClick(View v) {
    	mainActivity.finish();
    }
}

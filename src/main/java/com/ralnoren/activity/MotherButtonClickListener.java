/*
 * Turns a click into a browser view of a fixed link, using the held activity both to read the
 * string and to start the viewer.
 */
package com.ralnoren.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnoren.ft.lhk_01.R;

/**
 * Mother button of MainActivity. It opens the page in R.string.url_mother in the browser.
 */
class MotherButtonClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	MotherButtonClickListener(MainActivity act) {
		mainActivity = act;
	}

    @Override
    public void onClick(View v) {
    	// The URL is read from resources at each click, not when the listener is made.
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.url_mother)));
    	mainActivity.startActivity(intent);
    }
}

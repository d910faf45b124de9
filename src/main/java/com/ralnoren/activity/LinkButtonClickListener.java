/*
 * Turns a click into a browser view of a fixed link, using the held activity both to read the
 * string resource and to start the viewer.
 */
package com.ralnoren.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnoren.ft.lhk_01.R;

/**
 * Star link button of NewsListAcitvity. It opens the page in R.string.url_starmlink in the
 * browser.
 */
class LinkButtonClickListener implements View.OnClickListener {
	final NewsListAcitvity newsListActivity;
	
	LinkButtonClickListener(NewsListAcitvity act) {
		newsListActivity = act;
	}

    @Override
    public void onClick(View v) {
    	// The URL is read from resources at each click, not when the listener is made.
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsListActivity.getString(R.string.url_starmlink)));
    	newsListActivity.startActivity(intent);
    }
}

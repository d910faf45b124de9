/*
 * Tutorial screen with three stacked page layouts, back and next buttons, and a banner ad. At
 * start only page 1 is visible and the back button is disabled, matching a currentPage of 1.
 * Paging is handled by TutorialPrevClickListener and TutorialNextClickListener, which both receive
 * this activity. The page layouts, buttons and currentPage are package-visible fields for that
 * reason. The AdView follows the activity's pause, resume and destroy.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnoren.ft.lhk_01.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TutorialActivity extends Activity {
	
	AdView adView = null;
	
	ImageButton backButton = null;
	ImageButton nextButton = null;
	
	RelativeLayout page1Layout = null;
	RelativeLayout page2Layout = null;
	RelativeLayout page3Layout = null;
	
	/**
	 * Starts at 1, matching page1Layout, which onCreate makes the only visible layout.
	 */
	int currentPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_tutorial_adviewlayout);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		page1Layout = (RelativeLayout) findViewById(R.id.activity_tutorial_layout_1);
		page2Layout = (RelativeLayout) findViewById(R.id.activity_tutorial_layout_2);
		page3Layout = (RelativeLayout) findViewById(R.id.activity_tutorial_layout_3);
		
		backButton = (ImageButton) findViewById(R.id.activity_tutorial_back_button);
		nextButton = (ImageButton) findViewById(R.id.activity_tutorial_next_button);
		
		// GONE rather than INVISIBLE, so the hidden pages take no space and the visible page fills
		// the area.
		page1Layout.setVisibility(View.VISIBLE);
		page2Layout.setVisibility(View.GONE);
		page3Layout.setVisibility(View.GONE);
		
		// There is no page before the first, so the back button starts disabled.
		backButton.setEnabled(false);
		
		findViewById(R.id.activity_tutorial_back_button).setOnClickListener(new TutorialPrevClickListener(this));
		findViewById(R.id.activity_tutorial_next_button).setOnClickListener(new TutorialNextClickListener(this));	
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and resumed only after it resumes.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();			
		}
	}
}

/*
 * Shows the intro layout and hands control to TutorialStarter after a delay counted on the main
 * thread's looper.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ralnoren.ft.lhk_01.R;

/**
 * The launcher. It shows the splash, and after 2000 ms TutorialStarter opens the tutorial and
 * finishes this activity.
 */
public class IntroActivity extends Activity {

	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		// TutorialStarter is given this activity so that it can start the tutorial from it and
		// then finish it.
		handler.postDelayed(new TutorialStarter(this), 2000);
	}
}

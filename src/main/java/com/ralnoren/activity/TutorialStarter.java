/*
 * Opens TutorialActivity, then finishes IntroActivity, so Back from the tutorial does not return
 * to the intro screen.
 */
package com.ralnoren.activity;

import android.content.Intent;

class TutorialStarter implements Runnable {
	final IntroActivity introActivity;
	
	TutorialStarter(IntroActivity introActivity) {
		this.introActivity = introActivity;
	}

    @Override
    public void run() {
    	Intent intent = new Intent(introActivity, TutorialActivity.class);
		introActivity.startActivity(intent);
		introActivity.finish();
    }
}

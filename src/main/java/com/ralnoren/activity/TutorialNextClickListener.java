/*
 * Moves a three-page tutorial forward. Each click raises TutorialActivity's shared currentPage,
 * shows only the matching page layout, and disables the back button on page 1 only. Once the count
 * passes 3, it opens MainActivity and finishes the tutorial.
 */
package com.ralnoren.activity;

import android.content.Intent;
import android.view.View;

class TutorialNextClickListener implements View.OnClickListener{
	
	final TutorialActivity activity;
	
	TutorialNextClickListener(TutorialActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Incrementing before the checks means a click on page 3 reaches 4 and takes the final
		// branch.
		activity.currentPage++;

		if(activity.currentPage == 1){
			activity.page1Layout.setVisibility(View.VISIBLE);
			activity.page2Layout.setVisibility(View.GONE);
			activity.page3Layout.setVisibility(View.GONE);
			
			activity.backButton.setEnabled(false);
		}else if(activity.currentPage == 2){
			activity.page1Layout.setVisibility(View.GONE);
			activity.page2Layout.setVisibility(View.VISIBLE);
			activity.page3Layout.setVisibility(View.GONE);

			activity.backButton.setEnabled(true);
		}else if(activity.currentPage == 3){
			activity.page1Layout.setVisibility(View.GONE);
			activity.page2Layout.setVisibility(View.GONE);
			activity.page3Layout.setVisibility(View.VISIBLE);
			
			activity.backButton.setEnabled(true);
		}else{
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}

/*
 * Steps the tutorial back one page through the same currentPage counter the next-button listener
 * uses. It shows one page layout and disables back on page 1.
 */
package com.ralnoren.activity;

import android.view.View;

class TutorialPrevClickListener implements View.OnClickListener{
	
	final TutorialActivity activity;
	
	TutorialPrevClickListener(TutorialActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.currentPage--;
		// Going back from page 1 gives 0, which is clamped to 1 so the first page stays shown.
		if(activity.currentPage == 0){
			activity.currentPage = 1;
		}
		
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
		}else{
			activity.page1Layout.setVisibility(View.GONE);
			activity.page2Layout.setVisibility(View.GONE);
			activity.page3Layout.setVisibility(View.VISIBLE);
			
			activity.backButton.setEnabled(true);
		}
	}
}

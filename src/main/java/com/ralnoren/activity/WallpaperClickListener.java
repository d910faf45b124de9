/*
 * Opens the system live-wallpaper screen when MainActivity's wallpaper button is pressed.
 */
package com.ralnoren.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * <code> MainActivity</code>의 <code> View.OnClickListener</code> 이다.
 * <p> 라이브 벽지 설정 버튼에 대한 리스너.
 * 
 */
class WallpaperClickListener implements View.OnClickListener {
	final MainActivity mainActivity;
	
	/**
	 * Constructor.
	 * 
	 * @param act <code>MainActivity</code>
	 */
	WallpaperClickListener(MainActivity act) {
		mainActivity = act;
	}

    @Override
    public void onClick(View v) {
    	Intent intent = null;
    	
    	// From API 16 (Jelly Bean) the intent names this app's GifMovingWallpaper component, so
    	// the system opens its preview directly. Older versions have no
    	// ACTION_CHANGE_LIVE_WALLPAPER, so they only get the general live-wallpaper chooser.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		ComponentName compName = new ComponentName(mainActivity.getPackageName(), "com.ralnoren.livewallpaper.GifMovingWallpaper");
    		intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
    		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, compName);
    	} else {
    		intent = new Intent();
    		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    	}
    	
    	mainActivity.startActivityForResult(intent, 0);
    }
}

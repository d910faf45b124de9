/*
 * Wallpaper service holding the state its engines share: newsItems, the NewsCache, and static
 * screen size, GIF resource id and Handler. onCreate registers a NewsReceiver for a
 * package-specific action, resolves the GIF id, sets up the repeating alarm and broadcasts the
 * action once. onDestroy empties the caches and unregisters the receiver.
 */
package com.ralnoren.livewallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsItem;
import com.ralnoren.util.AlarmScheduler;
import com.ralnoren.util.NewsReceiver;

import java.io.IOException;
import java.util.ArrayList;

public class GifMovingWallpaper extends WallpaperService {
	static int screenHeight;
	static int screenWidth;
	static int rawResId = 0;
	ArrayList newsItems = null;
	NewsReceiver  newsReceiver = null; 
	NewsCache newsCache;
	static final Handler handler = new Handler();
	
    public void onCreate() {
        super.onCreate();
        
    	// The action is the package name plus a suffix; the engine's touch handler builds the same
    	// string to request a reload.
    	String action = this.getPackageName() + getString(R.string.receiver_action);
    	IntentFilter filter = new IntentFilter(action);
    	newsReceiver = new NewsReceiver();
    	this.registerReceiver(newsReceiver, filter);
        
      //取得rawId
    	rawResId = getResources().getIdentifier(getString(R.string.RAWID), getString(R.string.raw_string), getApplication().getPackageName());

        newsCache = new NewsCache();
      	newsItems = new ArrayList<NewsItem>();
      	
        AlarmScheduler alarmScheduler = new AlarmScheduler();
    	alarmScheduler.cancelAlarm(getApplicationContext());
    	if(alarmScheduler.isNotScheduled(getApplicationContext())){
    		alarmScheduler.scheduleRepeating(getApplicationContext());
    	}
    	
    	sendBroadcast(new Intent(action));

    }

    public Engine onCreateEngine() {
    	GifWallpaperEngine engine = null;
    	try {
    		engine = new GifWallpaperEngine(this);
    	} catch (IOException e) {
    		// If the GIF cannot be opened, the service stops itself and returns a null engine.
    		stopSelf();
		}
        return engine;
    }
    
    public void onDestroy() {
        super.onDestroy();  
        NewsCache.imageCache.clear(); //使Caches為空
          
        newsCache.clearNewsList();
        if(newsReceiver != null)this.unregisterReceiver(newsReceiver);
    }
    
   
}

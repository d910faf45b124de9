/*
 * Picks the ticker text each time the engine's Timer fires. Unless NewsCache is fetching, it shows
 * the title at engine.newsIndex, or the error string for an empty list, a blank title or a lost
 * network, then advances newsIndex.
 */
package com.ralnoren.livewallpaper;

import android.graphics.Color;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsItem;

import java.util.TimerTask;

class FrameTask extends TimerTask {
		
		final GifWallpaperEngine engine;
		
		FrameTask(GifWallpaperEngine engine){
			this.engine = engine;
		}
		
		public void run() {

			if(!NewsCache.fetching){
				if((engine.wallpaper.newsItems.size() == 0) || 
						(	(((NewsItem)engine.wallpaper.newsItems.get(engine.newsIndex)).getTitle().length() == 0))){
					// An empty list is refilled from the cache here, but the error text still
					// shows until the next run.
					if(engine.wallpaper.newsItems.size() == 0 && engine.wallpaper.newsCache.getNewsList().size() != 0){
						engine.wallpaper.newsItems.addAll(engine.wallpaper.newsCache.getNewsList());
					}
					engine.newsTicker.setTextAndColor(engine.wallpaper.getString(R.string.news_list_error), Color.WHITE);
				}else{
					engine.newsTicker.setTextAndColor(((NewsItem)engine.wallpaper.newsItems.get(engine.newsIndex)).getTitle(), Color.WHITE);
				}
				
				// When the network is down, the error text replaces whatever title was chosen above.
				if(!engine.wallpaper.newsCache.isNetworkAvailable()){
					engine.newsTicker.setTextAndColor(engine.wallpaper.getString(R.string.news_list_error), Color.WHITE);
				}
			
				// With 3 items the index cycles 0, 1, 2, 0; an empty list keeps it at 0.
				if(engine.newsIndex < (engine.wallpaper.newsItems.size()-1))
					engine.newsIndex++;
				else engine.newsIndex = 0;
			}
			
		}
	}

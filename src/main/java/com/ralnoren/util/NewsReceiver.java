/*
 * Handles the alarm broadcast by building fresh parser and cache objects and posting a
 * NewsTaskStarter, which checks connectivity and may start a NewsFetchTask.
 */
package com.ralnoren.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsParser;

public class NewsReceiver extends BroadcastReceiver {

	Handler handler = new Handler();
	Context context;
	NewsParser newsParser = null;
	NewsCache newsCache = null;
	Runnable newsTask;
	
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the action AlarmScheduler sets, the package name plus the resource suffix, is
			// handled, and any other action is ignored.
			if(intent.getAction().equals(context.getPackageName()+context.getString(R.string.receiver_action))){
				NewsCache.firstLaunch = true;
				this.context = context;
				newsParser = new NewsParser();
				newsCache = new NewsCache();
				newsTask = new NewsTaskStarter(this);
				handler.post(newsTask);
			}
		}
		
}

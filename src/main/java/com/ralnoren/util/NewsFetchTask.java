/*
 * Fetches the news feed off the UI thread for a NewsReceiver and, back on the UI thread, either
 * replaces the cached list or schedules a retry. It reads the receiver's context, parser, cache,
 * handler and retry runnable directly, so the receiver must have set them in onReceive first.
 */
package com.ralnoren.util;

import android.os.AsyncTask;
import android.text.format.DateUtils;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;

import java.util.ArrayList;

public class NewsFetchTask extends AsyncTask<String, Integer, ArrayList> {

	final NewsReceiver receiver;

	public NewsFetchTask(NewsReceiver receiver) {
		this.receiver = receiver;
	}

	protected ArrayList fetchNews(String... param) {
		NewsCache.fetching = true;
		String url = receiver.context.getString(R.string.url_news);
		url += receiver.context.getString(R.string.APPCODEID);
		return receiver.newsParser.parseFeed(url);
	}

	protected void updateNews(ArrayList result) {
		if (result == null) {
			// A null result reruns the connectivity check and the fetch after one hour.
			receiver.handler.postDelayed(receiver.newsTask, DateUtils.HOUR_IN_MILLIS);
		}
		// An empty list neither replaces the cache nor schedules a retry.
		if (result != null && result.size() != 0) {
			receiver.newsCache.clearNewsList();
			receiver.newsCache.setNewsList(result);
			receiver.handler.removeCallbacks(receiver.newsTask);
		}
		NewsCache.fetching = false;
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return fetchNews(params);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		updateNews(result);
	}
}

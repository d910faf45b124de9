package com.ralnoren.util;

import android.os.AsyncTask;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;

import java.util.ArrayList;

public class NewsFetchTask extends AsyncTask<String, Integer, ArrayList> {

	final NewsReceiver nr;

	public NewsFetchTask(NewsReceiver nr) {
		this.nr = nr;
	}

	protected ArrayList fetchNews(String... param) {
		NewsCache.debugMode = true;
		String url = nr.context.getString(R.string.url_news);
		url += nr.context.getString(R.string.APPCODEID);
		return nr.newsDAO.parseFeed(url);
	}

	protected void updateNews(ArrayList result) {
		if (result == null) {
			// A null result reruns the connectivity check and the fetch after one hour (3,600,000
			// ms).
			nr.h.postDelayed(nr.news_task, 3600000);
		}
		// An empty list keeps the cached news and schedules no retry.
		if (result != null && result.size() != 0) {
			nr.newsCache.clearNewsList();
			nr.newsCache.setNewsList(result);
			nr.h.removeCallbacks(nr.news_task);
		}
		NewsCache.debugMode = false;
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

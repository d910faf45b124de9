/*
 * News list screen. It shows a banner ad, fills a ListView from the shared NewsCache list through
 * NewsAdapter, and opens a tapped item in NewsWebViewActivity. On its first creation in the
 * process it also starts NewsAdvFetchTask. Each resume starts an ImageLoadTask for every item
 * whose thumbnail is not yet in NewsCache.imageCache.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsItem;
import com.ralnoren.util.ImageLoadTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NewsListAcitvity extends Activity {

	/**
	 * Holds NewsItem objects. The adapter shows this list, and NewsItemClickListener reads it by
	 * position.
	 */
	ArrayList newsItems = null;
	ListView listView = null;
	NewsAdapter adapter = null;
	
	AdView adView = null;
	
	NewsCache newsCache = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newslist);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_newslist);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		listView = (ListView)findViewById(R.id.newslistView);
		
		newsCache = new NewsCache();

		newsItems = new ArrayList();
		// addAll copies the cached items into this activity's own list. Items added to the cache
		// afterwards therefore do not appear until the activity is created again.
		newsItems.addAll(newsCache.getNewsList());
		adapter = new NewsAdapter(this, newsItems);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		
		findViewById(R.id.newslist_starmlink).setOnClickListener(new LinkButtonClickListener(this));
		
		// firstLaunch is static and is cleared right after the task starts, so the dialog appears
		// once per process even when the activity is created many times.
		if (NewsCache.firstLaunch) {
			new NewsAdvFetchTask(this).execute(new String[]{null, null, null});
			NewsCache.firstLaunch = false;
		}
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so a thumbnail still missing gets another task each time.
		// With three items of which one is cached, two tasks start.
		for (int index = 0; index < newsItems.size(); index++) {
			if (NewsCache.imageCache.get(((NewsItem) newsItems.get(index)).getImageUrl()) == null) {
				new ImageLoadTask(adapter).execute(new String[]{((NewsItem) newsItems.get(index)).getImageUrl()});
			}
		}
		if (adView != null) {
			adView.resume();
		}
	}
}

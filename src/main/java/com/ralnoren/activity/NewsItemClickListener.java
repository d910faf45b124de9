/*
 * Opens NewsWebViewActivity for the tapped news row. The item's link is passed under the key held
 * in the link_string resource, the same key NewsWebViewActivity reads.
 */
package com.ralnoren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsItem;

class NewsItemClickListener implements AdapterView.OnItemClickListener{
	final NewsListAcitvity newsListActivity;
	
	NewsItemClickListener(NewsListAcitvity act) {
		newsListActivity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(newsListActivity, NewsWebViewActivity.class);
		// The position indexes newsItems directly, which works because NewsAdapter is built over
		// that same list object.
		intent.putExtra(newsListActivity.getString(R.string.link_string), ((NewsItem)newsListActivity.newsItems.get(position)).getLink());
		newsListActivity.startActivity(intent);
	}
}

/*
 * Caches the title, date and image views of one list row so NewsAdapter.getView can rebind a
 * recycled row without looking them up again.
 */
package com.ralnoren.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	TextView titleView;
	TextView dateView;
	ImageView imageView;
	
	final NewsAdapter adapter;
	
	ViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
}

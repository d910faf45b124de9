/*
 * Adapts a list of NewsItem objects to list_item_1 rows showing title, date and thumbnail. Row
 * views are reused through a ViewHolder stored as the view's tag. Thumbnails come only from the
 * static NewsCache.imageCache map keyed by image URL, with a loading placeholder while no bitmap
 * is stored.
 */
package com.ralnoren.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsItem;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter{
	/**
	 * The list is kept by reference, so the caller's later changes to it show up in getCount and
	 * in the rows.
	 */
	private final ArrayList items;
	private final LayoutInflater inflater;
	
	/**
	 * Constructor.
	 * 
	 * @param context with <code>Context</code>
	 * @param arrayList with <code>NewsItem</code>s
	 */
	public NewsAdapter(Context context, ArrayList arrayList) {
		items = arrayList;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled view already carries its ViewHolder tag from an earlier inflate, so the
		// findViewById lookups run only for new rows.
		if(view == null) {
			view = inflater.inflate(R.layout.list_item_1, null);
			viewHolder = new ViewHolder(this);
			viewHolder.titleView = (TextView) view.findViewById(R.id.list_item_title);
			viewHolder.dateView = (TextView) view.findViewById(R.id.list_item_reg_dt);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.list_item_imgView);

			view.setTag(viewHolder);
		}else
			viewHolder = (ViewHolder) view.getTag();

		NewsItem item = (NewsItem)items.get(position);
		viewHolder.titleView.setText(item.getTitle());
		viewHolder.dateView.setText(item.getDate());

		if(viewHolder.imageView != null){
			// Each bind checks the cache again, so a row drawn before its bitmap arrived shows the
			// image once the list is redrawn.
			if(NewsCache.imageCache.get(item.getImageUrl()) == null) {
				viewHolder.imageView.setImageResource(R.drawable.lodingimg);
			}else{
				viewHolder.imageView.setImageBitmap((Bitmap)NewsCache.imageCache.get(item.getImageUrl()));
			}
		}
		return view;
	}
}

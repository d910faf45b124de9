/*
 * Downloads one image on a background thread, stores it in the shared image cache under its URL,
 * then tells the adapter to redraw. doInBackground passes only the first URL to fetchBitmap, which
 * does the HTTP GET and decoding. onPostExecute runs on the UI thread and calls
 * notifyDataSetChanged, so the adapter reads the picture from the cache rather than from the
 * returned bitmap.
 */
package com.ralnoren.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import com.ralnoren.activity.NewsAdapter;
import com.ralnoren.news.NewsCache;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

	private final NewsAdapter adapter;

	public ImageLoadTask(NewsAdapter adapter) {
		this.adapter = adapter;
	}

	static Bitmap fetchBitmap(String url) {
		
	    Bitmap bitmap = null;
		final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		final HttpGet getRequest = new HttpGet(url);
		
		try {
		    
		    HttpResponse response = client.execute(getRequest);
		    final int statusCode = response.getStatusLine().getStatusCode();
		    // Any status other than 200 returns null, and the outer finally still closes the
		    // client.
		    if (statusCode != HttpStatus.SC_OK) { 
		        return null;
		    }
		    
		    final HttpEntity entity = response.getEntity();
		    if (entity != null) {
		        InputStream inputStream = null;
		        Bitmap decoded;
		        try {
		            inputStream = entity.getContent();
		            decoded =BitmapFactory.decodeStream(inputStream, null, null);
		            // decodeStream gives null for bytes it cannot decode, and that null is still
		            // passed to the cache.
		            NewsCache.imageCache.put(url, decoded);
		        } finally {
		            if (inputStream != null) {
		                inputStream.close();  
		            }
		            entity.consumeContent();
		        }
		        // only handed out once the stream has been released cleanly
		        bitmap = decoded;
		    }
		} catch (Exception e) {
		    // On any failure the request is aborted and null is returned, since bitmap was never
		    // assigned.
		    getRequest.abort();
		} finally {
		    if (client != null) {
		        client.close();
		    }
		}
		return bitmap;
	   
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return downloadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		updateAdapter(bitmap);
	}
	

	protected Bitmap downloadBitmap(String... urls) {
		return fetchBitmap(urls[0]);
	}
	
	protected void updateAdapter(Bitmap bitmap) {
		if (isCancelled()) {
			bitmap = null;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}

/*
 * Fetches a text response from the address in the url_adv string resource on a background thread.
 * Back on the main thread, it shows an AdDialog over MainActivity when that response is non-empty.
 * doInBackground hands off to fetchAdvText, and onPostExecute hands the result to showAdvDialog,
 * so calling execute() is all a caller does.
 */
package com.ralnoren.activity;

import android.os.AsyncTask;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.util.AdDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

class AdvFetchTask extends AsyncTask {
	final MainActivity mainActivity;
	
	AdvFetchTask(MainActivity act) {
		mainActivity = act;
	}

	/**
	 * The urls arguments are never read, because the address always comes from the url_adv
	 * resource. Any exception is printed, and the text read before it is returned. A failed
	 * request therefore yields an empty or partial string, never null, which showAdvDialog relies
	 * on when it calls length().
	 */
	protected String fetchAdvText(String... urls) {
		String advUrl = mainActivity.getString(R.string.url_adv);

		Writer writer = new StringWriter();

		try {
			URL url = new URL(advUrl);
			URLConnection conn = url.openConnection();
			InputStream inputStream = conn.getInputStream();

			if(inputStream !=null){
				char[] buffer = new char[1024];
				try{ 
					Reader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
					int n;
					while((n = reader.read(buffer)) != -1){
						writer.write(buffer, 0, n);
					}
				}finally{
					inputStream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return writer.toString();
	}
	
	protected void showAdvDialog(String advText) {
		super.onPostExecute(advText);
				
		// An empty response means no ad, so no dialog is shown, nor on a screen already left. The
		// fetched text itself is not passed to AdDialog.
		if (advText.length() > 0 && !mainActivity.isFinishing()) {
			new AdDialog(mainActivity).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// MainActivity passes a String[] to execute, and Java hands that array through unchanged
		// as the Object... array, so this cast holds.
		return fetchAdvText((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showAdvDialog((String) result);
	}
}

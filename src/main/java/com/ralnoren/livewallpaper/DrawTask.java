/*
 * Calls the engine's drawFrame on AsyncTask's background thread. The string parameters are ignored
 * and null is returned, so onPostExecute only defers to the superclass.
 */
package com.ralnoren.livewallpaper;

import android.os.AsyncTask;

class DrawTask extends AsyncTask<String , Integer, String>{

	
	final GifWallpaperEngine engine;
	
	DrawTask(GifWallpaperEngine engine){
		super();
		this.engine = engine;
	}
	
	@Override
	protected String doInBackground(String... arg) {
		engine.drawFrame();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}

/*
 * Posted on the wallpaper's shared Handler; each run starts a fresh DrawTask, since an AsyncTask
 * can be executed only once.
 */
package com.ralnoren.livewallpaper;

class DrawRunnable implements Runnable {
        
		final GifWallpaperEngine engine;
		
		DrawRunnable(GifWallpaperEngine engine){
			super();
			this.engine = engine;
		}
        
		@Override 
        public void run(){
        	new DrawTask(this.engine).execute(null, null, null);
        }
    }

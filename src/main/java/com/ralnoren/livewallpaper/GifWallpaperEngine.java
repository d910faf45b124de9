/*
 * Wallpaper engine that loops a raw GIF full-screen under overlays and a news ticker. A Timer runs
 * FrameTask every 3 s to change the ticker text. Drawing is driven by the service's Handler:
 * onSurfaceChanged and onVisibilityChanged post a DrawRunnable, which runs drawFrame through a
 * DrawTask, and drawFrame reposts itself every 4 ms while visible. The screen size written to
 * GifMovingWallpaper's statics is reused by the touch hit test.
 */
package com.ralnoren.livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralnoren.activity.NewsListAcitvity;
import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsItem;
import com.ralnoren.util.NetworkChecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

class GifWallpaperEngine extends WallpaperService.Engine {

	/**
	 * Index into wallpaper.newsItems shown next; FrameTask reads and advances it on the Timer
	 * thread.
	 */
	int newsIndex;
	ArrayList cachedItems = new ArrayList<NewsItem>();
	int textSize = 25;
	final NewsTicker newsTicker;
	private final ShadeOverlay shadeOverlay;
	private final ButtonOverlay buttonOverlay;
	LogoOverlay logoOverlay;
	/**
	 * Built in a field initializer, before the constructor body runs; it only executes once the
	 * timer below is scheduled, and wallpaper is already set by then.
	 */
	TimerTask frameTask = new FrameTask(this);
	Timer timer;
	final GifMovingWallpaper wallpaper;
	
	GifWallpaperEngine(final GifMovingWallpaper wallpaper) throws IOException {
		// An Engine is an inner class of WallpaperService, so it must be created against the
		// service instance.
		wallpaper.super();
		this.wallpaper = wallpaper;
		
		Display display = ((WindowManager) wallpaper.getApplicationContext().
					getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Stored in the service's statics for onTouchEvent's hit test.
			GifMovingWallpaper.screenHeight = display.getHeight();
			GifMovingWallpaper.screenWidth =  display.getWidth();
		
		this.logoOverlay = new LogoOverlay(wallpaper.getApplicationContext());
		
		newsIndex = 0;
		this.newsTicker = new NewsTicker(wallpaper.getApplicationContext(), Color.RED, textSize, wallpaper.getString(R.string.news_list_error));
		
		this.shadeOverlay = new ShadeOverlay(wallpaper.getApplicationContext());
		this.buttonOverlay = new ButtonOverlay(wallpaper.getApplicationContext());
		
		timer = new Timer();
		// frameTask runs on the Timer's thread at once and then every 3000 ms, rotating the ticker
		// text, until onDestroy cancels the timer.
		timer.schedule(frameTask, 0,3000);
		
		// Uses the id resolved in the service's onCreate; the stream is closed once the Movie is
		// decoded.
		movieStream = wallpaper.getResources().openRawResource(GifMovingWallpaper.rawResId);
		if (movieStream == null) {
			throw new IOException("Unable to open R.raw.move");
		}
		try {
			movie = Movie.decodeStream(movieStream);
			movieDuration = movie.duration();
		} finally {
			movieStream.close();
		}
		
		// -1 marks the animation as not started, so the first frame records startTime.
		movieTime = -1;
		drawRunnable = new DrawRunnable(this);
	}
	
	InputStream movieStream;
	private Movie movie;
	private final Runnable drawRunnable;
	private int movieDuration;
	int movieTime;
	float scaleX;
	float scaleY;
	long startTime;

	/**
	 * Renders one frame and keeps the loop going. The movie is drawn first and the ticker last, so
	 * the text sits on top of the shade band.
	 */
	public void drawFrame() {
		updateMovieTime();

		final SurfaceHolder holder = getSurfaceHolder();
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {
				drawMovie(canvas);
				drawLogo(canvas);
				drawShade(canvas);
				drawButton(canvas);
				drawTicker(canvas);
			}
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
		// Any pending draw is dropped before reposting; when the wallpaper is hidden nothing is
		// posted and the loop stops.
		GifMovingWallpaper.handler.removeCallbacks(drawRunnable);
		if (isVisible()) {
			GifMovingWallpaper.handler.postDelayed(drawRunnable, 4L);
		}
	}

	public void drawMovie(Canvas canvas) {
		canvas.save();
		// scaleX and scaleY come from onSurfaceChanged and stretch the movie from the origin to
		// fill the surface.
		canvas.scale(scaleX, scaleY);
		movie.setTime(movieTime);
		movie.draw(canvas, 0.0F, 0.0F);
		canvas.restore();
	}

	public void updateMovieTime() {
		if (movieTime == -1L) {
			movieTime = 0;
			startTime = SystemClock.uptimeMillis();
		} else {
			// Elapsed time wraps over the movie length, so with a 2000 ms GIF, 4500 ms after start
			// gives 500.
			movieTime = (int) ((SystemClock.uptimeMillis() - startTime)
					% movieDuration);
		}
	}
	public void drawLogo(Canvas canvas){
		this.logoOverlay.draw(canvas);
	}
	
	public void drawShade(Canvas canvas){
		this.shadeOverlay.draw(canvas);
	}
	
	public void drawButton(Canvas canvas){
		this.buttonOverlay.draw(canvas);
	}
	
	public void drawTicker(Canvas canvas){
		this.newsTicker.draw(canvas);
	}
	
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		
		setTouchEventsEnabled(true);
	}

	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops FrameTask; removing callbacks drops any pending draw.
		timer.cancel();
		GifMovingWallpaper.handler.removeCallbacks(drawRunnable);
	}

	public void onOffsetsChanged(float xOffset, float yOffset,
								 float xOffsetStep, float yOffsetStep,
								 int xPixels, int yPixels) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixels, yPixels);
	}

	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// A 1080-wide surface and a 540-wide GIF give scaleX 2.0; the post below then starts the
		// draw loop.
		this.scaleX = (width / (1.0F * movie.width()));
		this.scaleY = (height / (1.0F * movie.height()));
		GifMovingWallpaper.handler.postDelayed(drawRunnable, 4L);
	}

	public void onTouchEvent(MotionEvent e) {
		// A tap on the ticker bar opens the news list, or retries loading when there is no news
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			// The ticker band lies between 75% and 83% of screen height, e.g. y 1440 to 1593.6 on
			// a 1920-pixel screen, and right of the first 5% of width.
			if((e.getY() > GifMovingWallpaper.screenHeight * 0.75) && (e.getY() < GifMovingWallpaper.screenHeight * 0.83)){
				if((e.getX() > GifMovingWallpaper.screenWidth * 0.05)){
				
				// If the network is down or the list is empty, a toast is shown and the network
				// rechecked. A reload is broadcast only when the network is available.
				if((!wallpaper.newsCache.isNetworkAvailable()) || (wallpaper.newsCache.getNewsList().size() == 0) ){
					Toast.makeText(wallpaper.getApplicationContext(), wallpaper.getString(R.string.network_error_tost), Toast.LENGTH_SHORT).show();
					NetworkChecker networkChecker = new NetworkChecker();
					wallpaper.newsCache.setNetworkAvailable(networkChecker.isNetworkAvailable(wallpaper.getApplicationContext()));
					if(wallpaper.newsCache.isNetworkAvailable()){
						String action = wallpaper.getPackageName() + wallpaper.getString(R.string.receiver_action);
		    			wallpaper.sendBroadcast(new Intent(action));
					}
				}else{
					Intent intent = new Intent(wallpaper, NewsListAcitvity.class);  
					// NEW_TASK is needed to start an activity from a service context; SINGLE_TOP
					// with CLEAR_TOP reuses an open news list instead of stacking another.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					wallpaper.startActivity(intent);  
				}
				}
			}
		}
		
		super.onTouchEvent(e);
	}

	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			GifMovingWallpaper.handler.postDelayed(drawRunnable, 4L);
		} else {
			GifMovingWallpaper.handler.removeCallbacks(drawRunnable);
		}
	}
}

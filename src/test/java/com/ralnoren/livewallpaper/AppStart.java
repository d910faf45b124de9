/*
 * Runs the app's start as a printed walk-through rather than a check: it asserts nothing and fails
 * only on an exception. Screens are opened from the intents each one starts, and the wallpaper
 * ticker is polled with settle() so its news fetch and text changes show up in the output.
 */
package com.ralnoren.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralnoren.TestSite;
import com.ralnoren.stubs.NewsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start with Robolectric as its host (see README; `mvn test` does not run it): it serves
 * stubs/site as the news site, opens the launcher and lets it hand on to the tutorial, then creates
 * the wallpaper service with its engine and prints the ticker as it turns.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The path is relative to the working directory, so the run must start from the project
		// folder.
		HttpServer site = NewsServer.start(new File("stubs/site"), TestSite.port());
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity intro = open(intent);
		// At most 50 steps of 100 ms, 5 seconds of looper time, wait for the intro's 2000 ms
		// hand-off.
		for (int i = 0; i < 50 && !intro.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		open(shadowOf(intro).getNextStartedActivity());

		GifMovingWallpaper wallpaper = Robolectric.buildService(GifMovingWallpaper.class).create().get();
		System.out.println("service: " + wallpaper.getClass().getName());
		GifWallpaperEngine engine = (GifWallpaperEngine) wallpaper.onCreateEngine();
		System.out.println("engine: " + engine.getClass().getSimpleName() + " on a "
				+ GifMovingWallpaper.screenWidth + "x" + GifMovingWallpaper.screenHeight + " screen");
		String shown = "";
		// 30 rounds with a 500 ms real sleep each give the engine's timer about 15 seconds to turn
		// the ticker.
		for (int i = 0; i < 30; i++) {
			TestSite.settle();
			if (!engine.newsTicker.text.equals(shown)) {
				shown = engine.newsTicker.text;
				System.out.println("ticker: " + shown);
			}
			Thread.sleep(500);
		}
		site.stop(0);
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The started class is loaded by name; asSubclass throws if it is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("screen: " + screen.getSimpleName());
		return activity;
	}
}

/*
 * Creates the wallpaper service fresh for each test and checks what it sets up, then drives its
 * engine by hand: the engine's ticker timer is cancelled and the tests call frameTask.run() and
 * onTouchEvent() themselves, setting NewsCache's list and network flag to pick each case. Feeds
 * come from files served by TestSite and arrive through the broadcast or the alarm, awaited with
 * settle().
 */
package com.ralnoren.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.ralnoren.TestSite;
import com.ralnoren.activity.NewsListAcitvity;
import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.news.NewsItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Rule
	public TestSite site = new TestSite();

	GifMovingWallpaper wallpaper;
	String action;

	@Before
	public void startWallpaper() throws Exception {
		wallpaper = Robolectric.buildService(GifMovingWallpaper.class).create().get();
		// The news request action is the package name followed by receiver_action.
		action = wallpaper.getPackageName() + wallpaper.getString(R.string.receiver_action);
	}

	/** The engine with its 3 s ticker timer stopped, so that the test turns the ticker itself. */
	GifWallpaperEngine engine() throws Exception {
		// settle() first lets the fetch that the service started on creation end.
		TestSite.settle();
		GifWallpaperEngine engine = (GifWallpaperEngine) wallpaper.onCreateEngine();
		engine.frameTask.cancel();
		// cancel() does not stop a run already under way on the timer thread; the short sleep
		// gives such a run time to end.
		Thread.sleep(100);
		return engine;
	}

	static ArrayList news(String... titles) {
		ArrayList items = new ArrayList();
		for (String title : titles) {
			NewsItem item = new NewsItem();
			item.setTitle(title);
			items.add(item);
		}
		return items;
	}

	@Test
	public void serviceStartsNewsAndItsEngineDrawsGifAndOverlays() throws Exception {
		boolean registered = false;
		for (ShadowApplication.Wrapper receiver : shadowOf(wallpaper.getApplication()).getRegisteredReceivers()) {
			// Passes only if the service's own newsReceiver is registered for the action.
			registered |= receiver.broadcastReceiver == wallpaper.newsReceiver && receiver.intentFilter.hasAction(action);
		}
		assertTrue(registered);
		ShadowAlarmManager alarms = shadowOf(wallpaper.getSystemService(AlarmManager.class));
		// INTERVAL_DAY / 10 is 8,640,000 ms, a repeat every 2.4 hours.
		assertEquals(AlarmManager.INTERVAL_DAY / 10, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertEquals(action, shadowOf(wallpaper.getApplication()).getBroadcastIntents().get(0).getAction());

		GifWallpaperEngine engine = engine();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 144, 384);
		assertEquals(2f, engine.scaleX, 0f);
		assertEquals(3f, engine.scaleY, 0f);
		Bitmap screen = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		engine.movieTime = 1200;
		engine.drawMovie(canvas);
		engine.drawLogo(canvas);
		engine.drawShade(canvas);
		engine.drawButton(canvas);
		engine.drawTicker(canvas);
		assertEquals(0xFFFDD835, screen.getPixel(1, 1));
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(1, drawn.getRectPaintHistoryCount());
		// With no news in the cache, the first text drawn is news_list_error.
		assertEquals(wallpaper.getString(R.string.news_list_error), drawn.getDrawnTextEvent(0).text);

		// Frames are drawn while visible only.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		engine.onVisibilityChanged(true);
		// While visible, the next frame is due 4 ms after now.
		assertEquals(Duration.ofMillis(4), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
				.minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
		engine.onVisibilityChanged(false);
		// Hidden, nothing is left scheduled on the main looper.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

		// A destroyed engine's ticker timer is cancelled.
		engine.onDestroy();
		// Timer.schedule throws IllegalStateException once the timer is cancelled.
		assertThrows(IllegalStateException.class, () -> engine.timer.schedule(new FrameTask(engine), 0));
	}

	@Test
	public void newsRequestAndAlarmFillNewsCacheAndFailedFetchKeepsIt() throws Exception {
		String feedUrl = wallpaper.getString(R.string.url_news) + wallpaper.getString(R.string.APPCODEID);
		site.write(feedUrl, TestSite.feed("One", "Two"));
		// The request broadcast makes the receiver fetch the feed into NewsCache.
		wallpaper.sendBroadcast(new Intent(action));
		TestSite.settle();
		List items = new NewsCache().getNewsList();
		assertEquals(2, items.size());
		assertEquals("Two", ((NewsItem) items.get(1)).getTitle());

		site.write(feedUrl, TestSite.feed("Three", "Four", "Five"));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(wallpaper.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
		// Firing the alarm's PendingIntent fetches again and replaces the list with the three new
		// items.
		alarm.operation.send();
		TestSite.settle();
		assertEquals("Five", ((NewsItem) new NewsCache().getNewsList().get(2)).getTitle());

		// With the feed file gone the fetch fails and the three cached items stay.
		site.write(feedUrl, "").delete();
		alarm.operation.send();
		TestSite.settle();
		assertEquals(3, new NewsCache().getNewsList().size());
	}

	@Test
	public void tickerShowsEachTitleInTurnAndErrorWithoutNews() throws Exception {
		GifWallpaperEngine engine = engine();
		String error = wallpaper.getString(R.string.news_list_error);
		NewsCache cache = new NewsCache();
		cache.setNetworkAvailable(true);
		// Network on but an empty list shows the error text.
		engine.frameTask.run();
		assertEquals(error, engine.newsTicker.text);

		// An item with an empty title shows the error text and adds no more items.
		cache.setNewsList(news("Short", "", "A title that runs well past the thirty-two character cut"));
		// The first run shows Short, the second reaches the empty title.
		engine.frameTask.run();
		engine.frameTask.run();
		assertEquals(error, engine.newsTicker.text);
		engine.frameTask.run();
		assertEquals("A title that runs well past the ...", engine.newsTicker.text);
		engine.frameTask.run();
		assertEquals("Short", engine.newsTicker.text);
		// wallpaper.newsItems keeps all three items, the empty one included.
		assertEquals(3, wallpaper.newsItems.size());

		cache.setNetworkAvailable(false);
		engine.frameTask.run();
		assertEquals(error, engine.newsTicker.text);
	}

	@Test
	public void tickerCutsTextOnlyPastThirtyTwoCharacters() {
		NewsTicker ticker = new NewsTicker(wallpaper, Color.RED, 25, "");
		String text = "abcdefghijklmnopqrstuvwxyz012345";
		ticker.setTextAndColor(text, Color.WHITE);
		assertEquals(text, ticker.text);
		// 33 characters are cut to the first 32 followed by three dots.
		ticker.setTextAndColor(text + "6", Color.WHITE);
		assertEquals(text + "...", ticker.text);
		assertEquals(Color.WHITE, ticker.paint.getColor());
	}

	void tap(GifWallpaperEngine engine, double x, double y) {
		// x and y are fractions of the screen size, so 0.5, 0.8 is mid-width at 80% of the height.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(float) (GifMovingWallpaper.screenWidth * x), (float) (GifMovingWallpaper.screenHeight * y), 0));
	}

	@Test
	public void tapOnTickerBarOpensNewsListOrToastsAndRequestsNews() throws Exception {
		GifWallpaperEngine engine = engine();
		List<Intent> broadcasts = shadowOf(wallpaper.getApplication()).getBroadcastIntents();
		int sent = broadcasts.size();
		// NewsCache starts with no network flag and no items, so the tap toasts the network error
		// and broadcasts one news request.
		tap(engine, 0.5, 0.8);
		assertEquals(wallpaper.getString(R.string.network_error_tost), ShadowToast.getTextOfLatestToast());
		assertEquals(sent + 1, broadcasts.size());
		assertEquals(action, broadcasts.get(sent).getAction());

		ConnectivityManager network = wallpaper.getSystemService(ConnectivityManager.class);
		// Null network info for both mobile and Wi-Fi makes the tap toast again without sending a
		// request.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		tap(engine, 0.5, 0.8);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(sent + 1, broadcasts.size());

		new NewsCache().setNewsList(news("One"));
		new NewsCache().setNetworkAvailable(true);
		// With items and network the tap starts the list; NEW_TASK is needed to start an activity
		// from a service context.
		tap(engine, 0.5, 0.8);
		Intent list = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals(NewsListAcitvity.class.getName(), list.getComponent().getClassName());
		assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void onlyTapsInsideTheTickerBarCount() throws Exception {
		GifWallpaperEngine engine = engine();
		new NewsCache().setNewsList(news("One"));
		new NewsCache().setNetworkAvailable(true);
		// Taps at 0.74 or 0.84 of the height, or 0.04 of the width, fall outside the bar; 0.06
		// across and 0.76 down is inside, so the edges lie between these values.
		tap(engine, 0.5, 0.74);
		tap(engine, 0.5, 0.84);
		tap(engine, 0.04, 0.8);
		assertNull(shadowOf(wallpaper).getNextStartedActivity());
		tap(engine, 0.06, 0.76);
		assertEquals(NewsListAcitvity.class.getName(), shadowOf(wallpaper).getNextStartedActivity().getComponent().getClassName());
	}
}

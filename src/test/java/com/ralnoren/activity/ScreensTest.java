/*
 * Opens each screen under Robolectric and checks where its buttons lead, reading started intents
 * from the shadow activity and dialogs from ShadowDialog. The ad test counts every dialog shown so
 * far, so each step's expected count builds on the steps before it; TestSite serves the ad text
 * and settle() waits for its fetch and the popup it leads to.
 */
package com.ralnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.ralnoren.TestSite;
import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.livewallpaper.GifMovingWallpaper;
import com.ralnoren.news.NewsCache;
import com.ralnoren.util.AdDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public TestSite site = new TestSite();

	Context context = RuntimeEnvironment.getApplication();

	MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// settle() lets the ad-text fetch started with the screen end and show its popup, if any,
		// before the test goes on.
		TestSite.settle();
		return main;
	}

	@Test
	public void launcherShowsIntroThenOpensTutorial() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		// Nothing starts until the 2000 ms delay has passed on the looper.
		assertNull(shadowOf(intro).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(TutorialActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	static void assertPage(TutorialActivity tutorial, int page) {
		assertEquals(page, tutorial.currentPage);
		// Exactly one page layout is visible; the others are GONE, not INVISIBLE.
		assertEquals(page == 1 ? View.VISIBLE : View.GONE, tutorial.page1Layout.getVisibility());
		assertEquals(page == 2 ? View.VISIBLE : View.GONE, tutorial.page2Layout.getVisibility());
		assertEquals(page == 3 ? View.VISIBLE : View.GONE, tutorial.page3Layout.getVisibility());
		assertEquals(page != 1, tutorial.backButton.isEnabled());
	}

	@Test
	public void tutorialWalksThreePagesThenOpensMain() {
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		assertPage(tutorial, 1);
		// Back on page 1 does nothing: the page stays 1.
		tutorial.backButton.performClick();
		assertPage(tutorial, 1);
		tutorial.nextButton.performClick();
		assertPage(tutorial, 2);
		tutorial.nextButton.performClick();
		assertPage(tutorial, 3);
		tutorial.backButton.performClick();
		assertPage(tutorial, 2);
		tutorial.backButton.performClick();
		assertPage(tutorial, 1);
		// From page 1 the first two Next clicks turn pages and the third, on page 3, opens
		// MainActivity and finishes.
		for (int page = 1; page <= 3; page++) {
			assertNull(shadowOf(tutorial).getNextStartedActivity());
			tutorial.nextButton.performClick();
		}
		assertEquals(MainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void setWallpaperNamesThisAppsDeclaredService() throws Exception {
		MainActivity main = main();
		main.wallpaperButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(GifMovingWallpaper.class.getName(), service.getClassName());
		// getServiceInfo throws if the manifest declares no such service, so this line checks the
		// declaration as well as the package.
		assertEquals(context.getPackageName(), main.getPackageManager().getServiceInfo(service, 0).packageName);
	}

	@Test
	public void motherButtonOpensItsPage() throws Exception {
		MainActivity main = main();
		main.motherButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(context.getString(R.string.url_mother)), intent.getData());
	}

	@Test
	public void backShowsPopupWhoseExitFinishesAndCancelOnlyCloses() throws Exception {
		MainActivity main = main();
		main.onBackPressed();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		WebView page = popup.findViewById(R.id.activity_main_back_popup_webview);
		// The popup's web view loads url_adv_back when the popup shows.
		assertEquals(context.getString(R.string.url_adv_back), shadowOf(page).getLastLoadedUrl());
		popup.findViewById(R.id.activity_main_back_popup_cancel_button).performClick();
		// Cancel dismisses the popup and leaves the activity running; only Exit finishes it.
		assertFalse(popup.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.activity_main_back_popup_exit_button).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void adTextOpensAdDialogAndEmptyOrFailedOpensNone() throws Exception {
		String advUrl = context.getString(R.string.url_adv);
		site.write(advUrl, "<html>ad</html>");
		main();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad instanceof AdDialog && ad.isShowing());
		// The dialog's web view loads the ad URL itself.
		assertEquals(advUrl, shadowOf((WebView) ad.findViewById(R.id.alertdialog_layout_webView)).getLastLoadedUrl());
		ad.findViewById(R.id.alertdialog_layout_button).performClick();
		assertFalse(ad.isShowing());

		// The first news list of the process fetches the ad too; a later one does not.
		Robolectric.buildActivity(NewsListAcitvity.class).setup();
		TestSite.settle();
		// firstLaunch is still true from the rule, so the first list fetches the ad and shows the
		// second dialog; the next list finds it false and fetches nothing.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		Robolectric.buildActivity(NewsListAcitvity.class).setup();
		TestSite.settle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		site.write(advUrl, "");
		// An empty body opens no dialog, and neither does a missing file left by write() then
		// delete(), so the count stays at 2.
		main();
		site.write(advUrl, "").delete();
		main();
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		// Screens left before their ad text arrives open no popup.
		site.write(advUrl, "<html>ad</html>");
		CountDownLatch left = new CountDownLatch(1);
		// This task holds SERIAL_EXECUTOR until the latch opens, so both ad fetches queue behind
		// it and their results arrive only after the screens have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(new FutureTask<>(() -> left.await(20, TimeUnit.SECONDS)));
		Robolectric.buildActivity(MainActivity.class).setup().get().finish();
		// Reset so this second news list fetches the ad again.
		NewsCache.firstLaunch = true;
		Robolectric.buildActivity(NewsListAcitvity.class).setup().get().finish();
		left.countDown();
		TestSite.settle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void everyScreenHoldsAnAdViewInItsAdLayout() {
		Intent page = new Intent(context, NewsWebViewActivity.class).putExtra(context.getString(R.string.link_string), "about:blank");
		// The extra pause and resume check that each screen gets through those callbacks with its
		// ad view in place.
		Activity[] screens = {
				Robolectric.buildActivity(TutorialActivity.class).setup().pause().resume().get(),
				Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get(),
				Robolectric.buildActivity(NewsListAcitvity.class).setup().pause().resume().get(),
				Robolectric.buildActivity(NewsWebViewActivity.class, page).setup().pause().resume().get() };
		int[] adLayouts = { R.id.activity_tutorial_adviewlayout, R.id.activity_main_adviewlayout,
				R.id.activity_newslist, R.id.activity_newswebview };
		for (int i = 0; i < screens.length; i++) {
			ViewGroup layout = screens[i].findViewById(adLayouts[i]);
			// The ad view must be the last child of its layout.
			assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		}
	}
}

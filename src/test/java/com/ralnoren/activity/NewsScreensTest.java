/*
 * Drives the news list and news page screens from feed and image files served by TestSite, or by
 * calling the page's WebViewClient callbacks and dialog buttons directly. The main looper is idled
 * by hand, so image results and the page's 30-second load timeout run only when a test advances
 * time.
 */
package com.ralnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.TestSite;
import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.util.NewsReceiver;

import java.awt.image.BufferedImage;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	@Rule
	public TestSite site = new TestSite();

	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Only compared as a string: the shadow web view records loads and fetches nothing.
	 */
	String link = "http://127.0.0.1:1/news.html";

	@Test
	public void newsListShowsServedItemsWithTheirImagesAndOpensThem() throws Exception {
		site.write(context.getString(R.string.url_news) + context.getString(R.string.APPCODEID), TestSite.feed("First", "Second"));
		String imageUrl = context.getString(R.string.url_adv).replace("adv.html", "img/0.png");
		// write() returns the empty file, which ImageIO then fills with a 4 by 4 PNG; only item 0
		// gets an image.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", site.write(imageUrl, ""));
		// The action is the package name followed by receiver_action, the same news request the
		// wallpaper service broadcasts.
		new NewsReceiver().onReceive(context, new Intent(context.getPackageName() + context.getString(R.string.receiver_action)));
		TestSite.settle();

		NewsListAcitvity list = Robolectric.buildActivity(NewsListAcitvity.class).setup().get();
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("First", ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
		assertEquals("2026-12-10", ((TextView) row.findViewById(R.id.list_item_reg_dt)).getText().toString());
		ImageView image = row.findViewById(R.id.list_item_imgView);
		// Before the image fetch has ended, the row shows the loading drawable.
		assertEquals(R.drawable.lodingimg, shadowOf(image.getDrawable()).getCreatedFromResId());
		TestSite.settle();
		// Rebinding the same row after settle() takes the bitmap from NewsCache.imageCache;
		// assertSame proves it is that very object.
		list.adapter.getView(0, row, list.listView);
		assertSame(NewsCache.imageCache.get(imageUrl), ((BitmapDrawable) image.getDrawable()).getBitmap());

		// Position 1 is the second item, so the page started must be news1.html.
		list.listView.performItemClick(row, 1, 1);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra(context.getString(R.string.link_string)).endsWith("news1.html"));

		list.findViewById(R.id.newslist_starmlink).performClick();
		assertEquals(Uri.parse(context.getString(R.string.url_starmlink)), shadowOf(list).getNextStartedActivity().getData());
	}

	NewsWebViewActivity page() {
		// The link travels as an extra under the link_string key, and the page loads it during
		// setup.
		Intent intent = new Intent(context, NewsWebViewActivity.class).putExtra(context.getString(R.string.link_string), link);
		return Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs any work the button's handler posted to the main thread before the test
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newsPageKeepsLinksAndBackWalksHistoryAndTimeoutOffersCancel() {
		NewsWebViewActivity page = page();
		ShadowWebView web = shadowOf(page.webView);
		assertEquals(link, web.getLastLoadedUrl());
		WebViewClient client = web.getWebViewClient();
		// Returning true means the page loads the link in its own view instead of handing it on.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, link + "#next"));
		assertEquals(link + "#next", web.getLastLoadedUrl());
		// Robolectric's web view keeps no history of its own: the two pages are entered as loaded.
		web.pushEntryToHistory(link);
		web.pushEntryToHistory(link + "#next");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press walks back one page and consumes the key; the second finds no
		// earlier page, so goBack is counted once.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, web.getGoBackInvocations());

		// 30 seconds of looper time fire the load timeout, which blanks the page and shows a
		// dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.url_blank), web.getLastLoadedUrl());
		// The negative button gives up and finishes the screen.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());

		// A page closed before its load ends shows no dialog when its timeout comes.
		Robolectric.buildActivity(NewsWebViewActivity.class, page.getIntent()).setup().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loadErrorBlanksPageAndRetryReloadsAndClearsHistoryOnce() {
		NewsWebViewActivity page = page();
		ShadowWebView web = shadowOf(page.webView);
		WebViewClient client = web.getWebViewClient();
		client.onPageStarted(page.webView, link, null);
		// onPageStarted shows the progress dialog that onPageFinished later hides.
		assertTrue(page.progressDialog.isShowing());
		client.onReceivedError(page.webView, WebViewClient.ERROR_CONNECT, "Refused.", link);
		assertEquals(context.getString(R.string.url_blank), web.getLastLoadedUrl());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The message is the error description followed by the news_delay_alert text.
		assertEquals("Refused." + context.getString(R.string.news_delay_alert), shadowOf(dialog).getMessage().toString());

		// Retry reloads the same link; the finished load then clears history once and drops
		// clearHistoryOnLoad.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(link, web.getLastLoadedUrl());
		client.onPageFinished(page.webView, link);
		assertFalse(page.progressDialog.isShowing());
		assertTrue(web.wasClearHistoryCalled());
		assertFalse(page.clearHistoryOnLoad);
		// A finished load leaves the timeout nothing to do: no new dialog and no finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(page.isFinishing());
	}
}

/*
 * Gives each test a fresh news state and a local HTTP server over a temporary folder. Tests put
 * feed text built by feed() into that folder with write(), the app fetches it from the server on
 * its background queue, and settle() waits for that work and its results before the test checks
 * them.
 */
package com.ralnoren;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.ralnoren.ft.lhk_01.R;
import com.ralnoren.news.NewsCache;
import com.ralnoren.stubs.NewsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * A rule that empties NewsCache and serves a temporary folder as the stand-in news site on the port
 * of R.string.url_news; with the waits that let the app's queued work finish.
 */
public class TestSite extends TemporaryFolder {

	private HttpServer server;

	public static int port() {
		return URI.create(RuntimeEnvironment.getApplication().getString(R.string.url_news)).getPort();
	}

	@Override
	protected void before() throws Throwable {
		// Must run first: it creates the folder that getRoot() returns.
		super.before();
		// NewsCache keeps its state in static fields, which outlive each test.
		NewsCache cache = new NewsCache();
		cache.setNewsList(new ArrayList());
		cache.setNetworkAvailable(false);
		NewsCache.imageCache.clear();
		NewsCache.firstLaunch = true;
		NewsCache.fetching = false;
		server = NewsServer.start(getRoot(), port());
	}

	@Override
	protected void after() {
		server.stop(0);
		super.after();
	}

	/** Writes the file that answers url. */
	public File write(String url, String text) throws IOException {
		// Only the path of url counts, so host and port are dropped: a URL ending in /img/0.png
		// lands at root/img/0.png.
		File file = new File(getRoot(), URI.create(url).getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** A feed of one news item a title, each with its link and image on this site. */
	public static String feed(String... titles) {
		String base = RuntimeEnvironment.getApplication().getString(R.string.url_adv).replace("adv.html", "");
		StringBuilder xml = new StringBuilder("<list>");
		for (int i = 0; i < titles.length; i++) {
			// The index is appended after a fixed reg_dt prefix, so items 0 and 3 differ only in
			// that last digit; ten or more titles give longer values.
			xml.append("<news><title>").append(titles[i]).append("</title><reg_dt>2026-12-1").append(i)
					.append("</reg_dt><list_img>").append(base).append("img/").append(i).append(".png</list_img><news_link>")
					.append(base).append("news").append(i).append(".html</news_link></news>");
		}
		return xml.append("</list>").toString();
	}

	/** Runs the main looper and the AsyncTask queue in turn until posted work and task results arrive. */
	public static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			CountDownLatch done = new CountDownLatch(1);
			// SERIAL_EXECUTOR runs one task at a time in order, so this countdown runs only after
			// every task queued before it; three rounds catch results that queue more work.
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			// The await result is ignored: after 20 seconds the round goes on even if the queue is
			// still busy.
			done.await(20, TimeUnit.SECONDS);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

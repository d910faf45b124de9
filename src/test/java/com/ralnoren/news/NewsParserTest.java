/*
 * Parses feed files served by TestSite straight through NewsParser, checking what it keeps from
 * broken input.
 */
package com.ralnoren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoren.TestSite;
import com.ralnoren.ft.lhk_01.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsParserTest {

	@Rule
	public TestSite site = new TestSite();

	@Test
	public void keepsOnlyWholeItemsInsideNews() throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.url_news) + "cut";
		// A title outside any news element and a news element cut off before it closes are both
		// dropped; only the one closed item comes back, with all four fields.
		site.write(url, "<list><title>Stray</title><news><title>Kept</title><reg_dt>today</reg_dt>"
				+ "<list_img>i.png</list_img><news_link>n.html</news_link></news><news><title>Cut off");
		ArrayList items = new NewsParser().parseFeed(url);
		assertEquals(1, items.size());
		NewsItem item = (NewsItem) items.get(0);
		assertEquals("Kept", item.getTitle());
		assertEquals("today", item.getDate());
		assertEquals("i.png", item.getImageUrl());
		assertEquals("n.html", item.getLink());
	}

	@Test
	public void badAddressGivesEmptyList() {
		// An address that is not a URL gives an empty list rather than an exception.
		assertTrue(new NewsParser().parseFeed("no address").isEmpty());
	}
}

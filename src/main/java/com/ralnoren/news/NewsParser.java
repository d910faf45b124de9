/*
 * Downloads an XML news feed and turns it into a list of NewsItem objects using a pull parser.
 * Each <news> element starts a new item, and its list_img, news_link, title and reg_dt children
 * fill the item's fields. The closing </news> adds the item to the list. Tag names are compared
 * ignoring case, so <NEWS> also matches.
 */
package com.ralnoren.news;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewsParser {

	String itemTag = "news";
	String imageTag = "list_img";
	String linkTag = "news_link";
	String titleTag = "title";
	String dateTag = "reg_dt";
	/**
	 * Replaced with a new list on every parseFeed call, so items from an earlier call are never
	 * mixed in.
	 */
	private ArrayList items = null;

	/**
	 * Errors from a bad URL, the network or malformed XML are printed, not thrown. The returned
	 * list then holds the items completed before the failure, possibly none.
	 */
	public ArrayList parseFeed(String feedUrl) {

		InputStream inStream = null;
		XmlPullParserFactory parseFactory = null;
		XmlPullParser parser = null;
		NewsItem currentItem = null;

		try {
			items = new ArrayList();

			URL url = new URL(feedUrl);
			URLConnection conn = url.openConnection();

			inStream = conn.getInputStream();

			parseFactory = XmlPullParserFactory.newInstance();
			parser = parseFactory.newPullParser();

			parser.setInput(inStream, "utf-8");

			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equalsIgnoreCase(itemTag)) {
						currentItem = new NewsItem();
					} else if (currentItem != null) {
						if (name.equalsIgnoreCase(imageTag)) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, so the following next() moves past it. For
							// <news><title>A</title></news>, the title becomes "A" and the next
							// event seen is </news>, which adds the item.
							currentItem.setImageUrl(parser.nextText());
						} else if (name.equalsIgnoreCase(linkTag)) {
							currentItem.setLink(parser.nextText());
						} else if (name.equalsIgnoreCase(titleTag)) {
							currentItem.setTitle(parser.nextText());
						} else if (name.equalsIgnoreCase(dateTag)) {
							currentItem.setDate(parser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// A </news> seen before any <news> start finds currentItem still null and adds
					// nothing.
					if(parser.getName().equalsIgnoreCase(itemTag) && currentItem != null){
						items.add(currentItem);
					}
					break;
				}

				event = parser.next();
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// This close runs after success and after any caught error. A failure to close is
				// only printed.
				if (inStream != null) inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return items;
	}
}

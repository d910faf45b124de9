/*
 * Plain holder for one news entry's image URL, link, title and date. NewsParser fills each field
 * from its matching tag, and a field whose tag is absent stays null.
 */
package com.ralnoren.news;

public class NewsItem {
	private String imageUrl = null;
	private String link = null;
	private String title = null;
	private String date = null;
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}

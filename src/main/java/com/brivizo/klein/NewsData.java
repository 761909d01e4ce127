/*
 * Plain mutable holder for a news item's title, link and description; the fields start null and
 * each getter returns the last value set.
 */
package com.brivizo.klein;

public class NewsData {
	String Title, Link, Description;

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getTitle() {
		return this.Title;
	}

	public void setLink(String Link) {
		this.Link = Link;
	}

	public String getLink() {
		return this.Link;
	}
	
	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getDescription() {
		return this.Description;
	}
}

/*
 * Serializable holder for an item's author, date, image url, body and other text; every field is a
 * String that stays null until its setter is called.
 */
package in.ralnedex.artofliving.model;

import java.io.Serializable;

/**
 * A story or question-and-answer item. Filled by ContentNodeParser; title holds the story id,
 * which keys the favourites.
 */
public class Article implements Serializable {

	/**
	 * Because an Article is Serializable and all its fields are Strings, a whole Article can go
	 * into a Bundle or Intent extra with nothing more needed.
	 */
	private String title;
	private String author;
	private String summary;
	private String date;
	private String imageUrl;
	private String body;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}

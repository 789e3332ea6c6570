/*
 * Serializable holder of a url, title and text, each null until set; because it is Serializable it
 * can travel inside a Section.
 */
package in.ralnedex.artofliving.model;

import java.io.Serializable;

/**
 * A recipe subsection of the configuration. Filled by ConfigHandler.
 */
public class Snippet implements Serializable {

	private String url;
	private String title;
	private String text;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}

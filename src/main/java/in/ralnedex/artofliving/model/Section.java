/*
 * Serializable section of a navigation with a title, subtitle, description, image and a list of
 * Snippet items; WebPageFragment takes one from its arguments under "section" and loads its
 * description.
 */
package in.ralnedex.artofliving.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of a navigation in the configuration. Filled by ConfigHandler.
 */
public class Section implements Serializable {

	private String subtitle;
	private String title;
	private String description;
	private String image;
	/**
	 * An ArrayList of Serializable Snippets, so serializing a Section carries its items along;
	 * null until setItems runs.
	 */
	private ArrayList<Snippet> items;

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public ArrayList<Snippet> getItems() {
		return items;
	}

	public void setItems(ArrayList<Snippet> items) {
		this.items = items;
	}

}

/*
 * Serializable navigation entry with a name, an id, a selected flag that starts false, and its
 * list of Section objects, so the whole tree serializes together.
 */
package in.ralnedex.artofliving.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One navigation of the configuration with its sections. Filled by ConfigHandler.
 */
public class Group implements Serializable {

	private String name;
	private String id;
	private boolean selected;
	private ArrayList<Section> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this Group; it is null
	 * until setItems runs.
	 */
	public ArrayList<Section> getItems() {
		return items;
	}

	public void setItems(ArrayList<Section> items) {
		this.items = items;
	}

}

package in.ralnedex.artofliving.model;

import java.io.Serializable;

/**
 * A playable item. Only its title is kept here; Contact extends it.
 */
public class Video implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

/*
 * Plain holder, not Serializable, of a name, description, image url, category, venue, date and
 * time, all Strings that stay null until set.
 */
package in.ralnedex.artofliving.model;

/**
 * A centre. Filled by CenterListHandler.
 */
public class Detail {

	private String name;
	private String description;
	private String imageUrl;
	private String category;
	private String venue;
	private String date;
	private String time;

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Like the other getters, this returns whatever the setter last stored, or null if no setter
	 * has run; nothing is checked or trimmed.
	 */
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}

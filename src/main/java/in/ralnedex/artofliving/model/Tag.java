package in.ralnedex.artofliving.model;

/**
 * A quote. Filled by StoryListParser; HomeFragment adds the built-in one.
 */
public class Tag {

	private String imageUrl;
	private String value;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

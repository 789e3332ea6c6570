package in.ralnedex.artofliving.model;

/**
 * One like of a Facebook post. Filled by FacebookPostParser.
 */
public class NoticeInfo {

	private String title;
	private String id;
	private String message;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}

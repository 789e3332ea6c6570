/*
 * Holds one post's text fields plus two lists, items of NoticeInfo and entries of Settings, and
 * the ints page and total, which read 0 until set; it is not Serializable.
 */
package in.ralnedex.artofliving.model;

import java.util.List;

/**
 * A Facebook post with its likes and comments. Filled by FacebookPostParser.
 */
public class Program {

	private String title;
	private String code;
	private String subtitle;
	private String photoUrl;
	private String location;
	private String website;
	private String phone;
	private String email;
	private String address;
	/**
	 * The likes of the post; getItems hands back this same list, so a caller's edits change the
	 * Program.
	 */
	private List<NoticeInfo> items;
	private int page;
	/**
	 * The comments of the post, kept as Settings objects; null until setEntries runs.
	 */
	private List<Settings> entries;
	/**
	 * A plain int with no link to the size of items or entries; it holds only what setTotal
	 * stored.
	 */
	private int total;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<NoticeInfo> getItems() {
		return items;
	}

	public void setItems(List<NoticeInfo> items) {
		this.items = items;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setEntries(List<Settings> entries) {
		this.entries = entries;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}

/*
 * Serializable holder of an int id and ten String fields, filled one setter at a time; a field
 * nobody set reads null, or 0 for id.
 */
package in.ralnedex.artofliving.model;

import java.io.Serializable;

/**
 * A recipe. Filled by ArticleListParser.
 */
public class UserProfile implements Serializable {

	/**
	 * An int, so it starts at 0; a parsed id of 0 cannot be told apart from an unset one.
	 */
	private int id;
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private String city;
	private String country;
	/**
	 * firstPageContent and secondPageContent are separate Strings with no link between them; each
	 * getter returns exactly what its setter stored.
	 */
	private String firstPageContent;
	private String bio;
	private String secondPageContent;
	/**
	 * Kept as one String rather than a list, and returned unchanged by getVideos.
	 */
	private String videos;

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getFirstPageContent() {
		return firstPageContent;
	}

	public void setFirstPageContent(String firstPageContent) {
		this.firstPageContent = firstPageContent;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getSecondPageContent() {
		return secondPageContent;
	}

	public void setSecondPageContent(String secondPageContent) {
		this.secondPageContent = secondPageContent;
	}

	public String getVideos() {
		return videos;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

}

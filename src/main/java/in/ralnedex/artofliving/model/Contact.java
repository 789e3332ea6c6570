package in.ralnedex.artofliving.model;

/**
 * One audio or video item of a media feed. Filled by VideoListParser; the title is the name held
 * by Video.
 */
public class Contact extends Video {

	private String email;
	private String address;
	private String zip;
	private String country;
	private String phone;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}

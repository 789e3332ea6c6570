/*
 * Plain holder of an event row's city, street, state, zip, country and label, each a String that
 * is null until its setter runs; it is not Serializable.
 */
package in.ralnedex.artofliving.model;

/**
 * An event row of the schedule. Filled by EventScheduleHandler.
 */
public class PostalAddress {

	private String city;
	private String street;
	private String state;
	private String zip;
	private String country;
	private String label;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Returns the label as set, or null if setLabel was never called.
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}

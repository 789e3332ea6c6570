// Stand-in for the Facebook Android SDK 3 GraphObject: a JSON object from the Graph API.
package com.facebook.model;

public interface GraphObject {
	/** The raw value of the JSON property (JSONObject.opt), so a JSON array comes back as a JSONArray. */
	Object getProperty(String propertyName);
}

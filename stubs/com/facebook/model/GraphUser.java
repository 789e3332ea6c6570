// Stand-in for the Facebook Android SDK 3 GraphUser: the "me" object of the Graph API.
package com.facebook.model;

public interface GraphUser extends GraphObject {
	/** The "id" property. */
	String getId();
}

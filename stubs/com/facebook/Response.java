// Stand-in for the Facebook Android SDK 3 Response: the JSON body of a Graph call as a GraphObject, or the error.
package com.facebook;

import com.facebook.model.GraphUser;
import com.facebook.model.GraphObject;

import org.json.JSONObject;

public class Response {
	private final int responseCode;
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(int responseCode, JSONObject json, FacebookRequestError error) {
		this.responseCode = responseCode;
		this.graphObject = json == null ? null : new JsonGraphObject(json);
		this.error = error;
	}

	public final GraphObject getGraphObject() {
		return graphObject;
	}

	public final FacebookRequestError getError() {
		return error;
	}

	@Override
	public String toString() {
		return "{Response:  responseCode: " + responseCode + ", graphObject: " + graphObject + ", error: " + error + "}";
	}

	/** As in the SDK, any graph object can be read as a GraphUser. */
	private static final class JsonGraphObject implements GraphUser {
		private final JSONObject json;

		JsonGraphObject(JSONObject json) {
			this.json = json;
		}

		@Override
		public Object getProperty(String propertyName) {
			return json.opt(propertyName);
		}

		@Override
		public String getId() {
			return json.optString("id", null);
		}

		@Override
		public String toString() {
			return "GraphObject{" + json + "}";
		}
	}
}

// Stand-in for the Facebook Android SDK 3 FacebookRequestError: why a Graph request failed (HTTP status and message).
package com.facebook;

public final class FacebookRequestError {
	private final int requestStatusCode;
	private final String errorMessage;

	FacebookRequestError(int requestStatusCode, String errorMessage) {
		this.requestStatusCode = requestStatusCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "{HttpStatus: " + requestStatusCode + ", errorMessage: " + errorMessage + "}";
	}
}

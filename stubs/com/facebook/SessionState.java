// Stand-in for the Facebook Android SDK 3 SessionState: the states a stand-in Session reports to its callbacks.
package com.facebook;

public enum SessionState {
	OPENED, OPENED_TOKEN_UPDATED
}

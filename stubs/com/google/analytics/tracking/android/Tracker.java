// Stand-in for the Google Analytics v3 Tracker: sends nothing, but keeps the hits it is sent so tests can read them.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public synchronized void send(Map<String, String> params) {
		hits.add(new HashMap<String, String>(params));
	}

	/** The hits sent so far, oldest first (a copy). */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}

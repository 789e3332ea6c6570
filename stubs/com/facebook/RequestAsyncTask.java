// Stand-in for the Facebook Android SDK 3 RequestAsyncTask: runs a batch of Graph requests on a background thread
// and delivers their callbacks on the main thread (AsyncTask posts onPostExecute to the main looper).
package com.facebook;

import android.os.AsyncTask;

import java.util.List;

public class RequestAsyncTask extends AsyncTask<Void, Void, List<Response>> {
	private final Request[] requests;

	RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	@Override
	protected List<Response> doInBackground(Void... params) {
		return Request.executeConnections(requests);
	}

	@Override
	protected void onPostExecute(List<Response> responses) {
		Request.runCallbacks(requests, responses);
	}
}

// Stand-in for the Facebook Android SDK 3 Request: makes its Graph call as plain HTTP to
// http://graph.facebook.com/<graphPath> (the JVM's HTTP proxy setting points that host at the feed server stand-in)
// and wraps the JSON body it gets back in a Response.
package com.facebook;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes each Graph call as its own HTTP request, reads the JSON body or the error text, and hands
 * each Response to its request's callback in request order once every call in the batch is done.
 */
public class Request {
	private static final String GRAPH_URL_BASE = "http://graph.facebook.com/";
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/**
	 * The session is ignored, so no access token is sent, unlike the SDK, which adds the session's
	 * token to the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				if (callback != null) {
					callback.onCompleted((GraphUser) response.getGraphObject(), response);
				}
			}
		});
	}

	public RequestAsyncTask executeAsync() {
		return executeBatchAsync(this);
	}

	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		RequestAsyncTask task = new RequestAsyncTask(requests);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return task;
	}

	/** Makes the calls on the calling thread and calls the callbacks there. */
	public static List<Response> executeBatchAndWait(Request... requests) {
		List<Response> responses = executeConnections(requests);
		runCallbacks(requests, responses);
		return responses;
	}

	static List<Response> executeConnections(Request... requests) {
		List<Response> responses = new ArrayList<Response>();
		// Each request gets its own connection, unlike the SDK, which sends several requests as
		// one batch call.
		for (Request request : requests) {
			responses.add(request.executeConnection());
		}
		return responses;
	}

	static void runCallbacks(Request[] requests, List<Response> responses) {
		for (int i = 0; i < requests.length; i++) {
			if (requests[i].callback != null) {
				requests[i].callback.onCompleted(responses.get(i));
			}
		}
	}

	private Response executeConnection() {
		HttpURLConnection connection = null;
		try {
			String query = toQuery(parameters);
			String url = GRAPH_URL_BASE + (graphPath.startsWith("/") ? graphPath.substring(1) : graphPath);
			if (httpMethod != HttpMethod.POST && query.length() > 0) {
				url += "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(httpMethod.name());
			if (httpMethod == HttpMethod.POST) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			int responseCode = connection.getResponseCode();
			if (responseCode >= 400) {
				return new Response(responseCode, null,
						new FacebookRequestError(responseCode, read(connection.getErrorStream())));
			}
			return new Response(responseCode, toJsonObject(read(connection.getInputStream())), null);
		} catch (IOException e) {
			return new Response(-1, null, new FacebookRequestError(-1, e.toString()));
		} catch (JSONException e) {
			return new Response(-1, null, new FacebookRequestError(-1, e.toString()));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String toQuery(Bundle parameters) throws IOException {
		StringBuilder query = new StringBuilder();
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(parameters.getString(key), "UTF-8"));
			}
		}
		return query.toString();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			body.write(buffer, 0, count);
		}
		in.close();
		return body.toString("UTF-8");
	}

	/** As in the SDK, a body that is not a JSON object (e.g. "true") is wrapped under FACEBOOK_NON_JSON_RESULT. */
	private static JSONObject toJsonObject(String body) throws JSONException {
		Object value = new JSONTokener(body).nextValue();
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		return new JSONObject().put("FACEBOOK_NON_JSON_RESULT", value);
	}
}

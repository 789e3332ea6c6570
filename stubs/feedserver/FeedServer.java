package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.androidquery.callback.AbstractAjaxCallback;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's remote feed servers: the config and device-register hosts, every feed host the config names,
 * the image host the feeds name, the Facebook Graph API and the Twitter REST API. The JVM reaches it as its HTTP proxy
 * on loopback, so the code's fixed hosts stay as written; AQuery's own Apache HTTP client, which ignores the JVM's proxy
 * settings, gets it as its default proxy route. A GET is answered from the file {@code stubs/feeds/<host>/<path>}
 * (images are plain one-colour PNG placeholders, one per kind of item; the folder can be changed
 * with the system property {@code feedserver.root}). A GET with a {@code q} parameter on a JSON file keeps only the
 * {@code results} whose {@code title} contains the text. Any other request is kept and answered with JSON. The Graph
 * API keeps likes: after a POST or DELETE of {@code /<post>/likes}, the page feed shows that post liked or not by the
 * signed-in user ({@code /me}), with its like count changed to match.
 */
public final class FeedServer {

	private static final List<LoggedRequest> REQUESTS = new CopyOnWriteArrayList<LoggedRequest>();

	/** Post id to whether the signed-in user likes it, as the Graph likes requests since the last start left it. */
	private static final Map<String, Boolean> LIKES = new ConcurrentHashMap<String, Boolean>();

	private static final Pattern LIKES_PATH = Pattern.compile("^/+([^/]+)/likes$");

	private static HttpServer server;

	private FeedServer() {
	}

	/**
	 * Starts the server once on an ephemeral loopback port and points the JVM's HTTP proxy, AQuery's shared HTTP client
	 * and twitter4j at it. Later calls only point them at it again. Each call forgets the likes kept so far, as a new run of the app begins.
	 *
	 * @return the port
	 */
	public static synchronized int start() {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			server.createContext("/", FeedServer::handle);
			// The dispatcher thread takes the daemon flag of the thread that starts it, so it never keeps the JVM alive.
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		LIKES.clear();
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("twitter4j.restBaseURL", "http://api.twitter.com/1.1/");
		// AQuery 0.25.9 has no public default-proxy setter: its one shared client comes from a private static getter.
		try {
			Method getClient = AbstractAjaxCallback.class.getDeclaredMethod("getClient");
			getClient.setAccessible(true);
			((HttpClient) getClient.invoke(null)).getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost("localhost", port));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return port;
	}

	/**
	 * Every request the server has received, oldest first.
	 */
	public static List<LoggedRequest> requests() {
		return Collections.unmodifiableList(REQUESTS);
	}

	/**
	 * One received request: its method, its absolute URI and its body (empty when it had none).
	 */
	public static final class LoggedRequest {
		public final String method;
		public final String uri;
		public final String body;

		LoggedRequest(String method, String uri, String body) {
			this.method = method;
			this.uri = uri;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + uri + (body.isEmpty() ? "" : " " + body);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			URI requestUri = exchange.getRequestURI();
			String host = requestUri.getHost();
			if (host == null) {
				String hostHeader = exchange.getRequestHeaders().getFirst("Host");
				host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
			}
			host = host.toLowerCase(Locale.ROOT);
			String method = exchange.getRequestMethod();
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			String absoluteUri = requestUri.isAbsolute() ? requestUri.toString() : "http://" + host + requestUri;
			REQUESTS.add(new LoggedRequest(method, absoluteUri, body));

			Path file = fileFor(host, requestUri.getPath());
			// A download made with setDoOutput(true) arrives as a POST on Android, so a POST to a file gets the file.
			if (method.equals("GET") || (method.equals("POST") && file != null)) {
				if (file == null) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				byte[] bytes = Files.readAllBytes(file);
				if (bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
					send(exchange, "image/png", bytes);
					return;
				}
				String text = new String(bytes, StandardCharsets.UTF_8);
				String type = contentType(file.getFileName().toString(), text);
				String search = queryParameter(requestUri.getRawQuery(), "q");
				if (search != null && type.equals("application/json")) {
					text = keepMatchingResults(text, search);
				}
				if (host.equals("graph.facebook.com") && requestUri.getPath().endsWith("/feed")) {
					text = withKeptLikes(text);
				}
				send(exchange, type, text);
			} else {
				Matcher likes = LIKES_PATH.matcher(requestUri.getPath());
				if (host.equals("graph.facebook.com") && likes.find()) {
					LIKES.put(likes.group(1), method.equals("POST"));
				}
				// Graph API likes and unlikes answer true; every other post answers a status object.
				send(exchange, "application/json", host.equals("graph.facebook.com") ? "true" : "{\"status\":\"success\"}");
			}
		} finally {
			exchange.close();
		}
	}

	/**
	 * The page feed with the kept likes applied: the signed-in user's like added to or taken from each post's likes, and
	 * its total count moved by one to match.
	 */
	private static String withKeptLikes(String json) throws IOException {
		try {
			JSONObject feed = new JSONObject(json);
			String user = new JSONObject(new String(Files.readAllBytes(fileFor("graph.facebook.com", "/me")),
					StandardCharsets.UTF_8)).getString("id");
			JSONArray posts = feed.getJSONArray("data");
			for (int i = 0; i < posts.length(); i++) {
				JSONObject post = posts.getJSONObject(i);
				Boolean liked = LIKES.get(post.getString("id"));
				if (liked == null) {
					continue;
				}
				if (!post.has("likes")) {
					post.put("likes", new JSONObject("{\"data\":[],\"summary\":{\"total_count\":0}}"));
				}
				JSONArray data = post.getJSONObject("likes").getJSONArray("data");
				JSONObject summary = post.getJSONObject("likes").getJSONObject("summary");
				int mine = -1;
				for (int j = 0; j < data.length(); j++) {
					if (user.equals(data.getJSONObject(j).optString("id"))) {
						mine = j;
					}
				}
				if (liked && mine < 0) {
					data.put(new JSONObject().put("id", user));
					summary.put("total_count", summary.getInt("total_count") + 1);
				} else if (!liked && mine >= 0) {
					data.remove(mine);
					summary.put("total_count", summary.getInt("total_count") - 1);
				}
			}
			return feed.toString();
		} catch (JSONException e) {
			return json;
		}
	}

	/**
	 * The served file for a host and path, or null when there is none or the path leaves the host's folder.
	 */
	private static Path fileFor(String host, String path) {
		if (host.isEmpty() || host.contains("..") || host.contains("/") || path == null || path.contains("..")) {
			return null;
		}
		Path hostFolder = Paths.get(System.getProperty("feedserver.root", "stubs/feeds")).toAbsolutePath().normalize()
				.resolve(host);
		Path file = hostFolder.resolve(path.replaceFirst("^/+", "")).normalize();
		return file.startsWith(hostFolder) && Files.isRegularFile(file) ? file : null;
	}

	private static String contentType(String fileName, String text) {
		String start = text.stripLeading();
		if (fileName.endsWith(".json") || start.startsWith("{") || start.startsWith("[")) {
			return "application/json";
		}
		if (fileName.endsWith(".html")) {
			return "text/html";
		}
		if (fileName.endsWith(".xml") || start.startsWith("<")) {
			return "text/xml";
		}
		return "application/octet-stream";
	}

	private static String queryParameter(String rawQuery, String name) {
		if (rawQuery == null) {
			return null;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/**
	 * Keeps the items of the document's "results" array whose "title" contains the text, ignoring case.
	 */
	private static String keepMatchingResults(String json, String search) {
		try {
			JSONObject document = new JSONObject(json);
			JSONArray results = document.optJSONArray("results");
			if (results == null) {
				return json;
			}
			String needle = search.toLowerCase(Locale.ROOT);
			JSONArray kept = new JSONArray();
			for (int i = 0; i < results.length(); i++) {
				JSONObject item = results.getJSONObject(i);
				if (item.optString("title").toLowerCase(Locale.ROOT).contains(needle)) {
					kept.put(item);
				}
			}
			return document.put("results", kept).toString();
		} catch (JSONException e) {
			return json;
		}
	}

	private static void send(HttpExchange exchange, String type, String text) throws IOException {
		send(exchange, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

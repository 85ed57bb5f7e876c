/*
 * Runs one handler for both servers; the HTTPS server starts only when the keystore file exists
 * and port 443 is free. The handler merges query parameters with a JSON or form body into one map
 * and passes it to Api with the action. Api runs under a lock on the shared State. ensureStarted
 * starts at most one instance per JVM by setting a system property, reset reloads State from the
 * data file, and stop shuts down both servers and the executor.
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's backend: http on 127.0.0.1:80 and https on 127.0.0.1:443. Routes on
 * the last path segment after /tech-web/tech/ (see {@link Api}); /files/... serves images.
 */
public final class StubServer {
	private static final String STARTED = "stub.server.started";
	private static StubServer instance;

	private final State state;
	private final Api api;
	private final File filesDir;
	private HttpServer http;
	private HttpsServer https;
	private ExecutorService executor;
	/** Actions called over plain http since the last reset (the app sends its token on every call). */
	public final List<String> plainHttpCalls = new CopyOnWriteArrayList<>();

	private StubServer() throws Exception {
		File data = new File(System.getProperty("stub.data", "stubs/server/data.json"));
		filesDir = new File(System.getProperty("stub.files", "stubs/server/files"));
		File uploads = Files.createTempDirectory("stub-uploads").toFile();
		uploads.deleteOnExit();
		state = new State(data, uploads);
		api = new Api(state);
	}

	/** Starts the server once per JVM; later calls (from any class loader) do nothing. */
	public static synchronized void ensureStarted() {
		if (instance != null || System.getProperty(STARTED) != null) return;
		try {
			StubServer s = new StubServer();
			s.start();
			instance = s;
		} catch (BindException e) {
			log("port already bound, assuming the stand-in is running: " + e.getMessage());
		} catch (Exception e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
		System.setProperty(STARTED, "true");
	}

	/** The running instance of this class loader, or null. */
	public static synchronized StubServer get() {
		return instance;
	}

	/** Reseeds the state from the data file (SMS codes are dropped; tokens stay valid). */
	public static synchronized void reset() {
		if (instance == null) return;
		try {
			instance.state.load();
			instance.plainHttpCalls.clear();
		} catch (Exception e) {
			throw new IllegalStateException("stub data reload failed", e);
		}
	}

	/** Stops the server (for throwaway mains; tests normally leave it running). */
	public static synchronized void stop() {
		if (instance == null) return;
		if (instance.http != null) instance.http.stop(0);
		if (instance.https != null) instance.https.stop(0);
		instance.executor.shutdownNow();
		instance = null;
		System.clearProperty(STARTED);
	}

	public State state() {
		return state;
	}

	private void start() throws Exception {
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		// The dispatcher threads take their daemon flag from the thread that starts them.
		Exception[] failure = new Exception[1];
		Thread starter = new Thread(() -> {
			try {
				startServers();
			} catch (Exception e) {
				failure[0] = e;
			}
		}, "stub-server-start");
		starter.setDaemon(true);
		starter.start();
		starter.join();
		if (failure[0] != null) throw failure[0];
	}

	private void startServers() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", this::handle);
		http.setExecutor(executor);
		http.start();
		log("http on 127.0.0.1:80");
		File ks = new File(System.getProperty("stub.keystore", "target/stub-server.p12"));
		if (!ks.isFile()) {
			log("no keystore at " + ks + ", https not started");
			return;
		}
		try {
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		} catch (BindException e) {
			log("port 443 already bound: " + e.getMessage());
			return;
		}
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
		https.createContext("/", this::handle);
		https.setExecutor(executor);
		https.start();
		log("https on 127.0.0.1:443");
	}

	private static SSLContext sslContext(File ks) throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ks)) {
			store.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	// request handling

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				serveFile(ex, path.substring("/files/".length()));
				return;
			}
			Map<String, String> params = new LinkedHashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String text = new String(body, StandardCharsets.UTF_8).trim();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (!text.isEmpty()) {
				// A body that begins with "{" is read as JSON whatever its Content-Type. Each
				// value is turned into a string, so a nested object reaches Api as its JSON text.
				// Body keys overwrite query keys of the same name.
				if (type.contains("json") || text.startsWith("{")) {
					JSONObject json = new JSONObject(text);
					for (Iterator<String> it = json.keys(); it.hasNext(); ) {
						String k = it.next();
						params.put(k, String.valueOf(json.get(k)));
					}
				} else {
					parseForm(text, params);
				}
			}
			int at = path.indexOf("/tech-web/tech/");
			if (at < 0) {
				log(ex.getRequestMethod() + " " + path + " (not found)");
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String action = path.substring(path.lastIndexOf('/') + 1);
			log(ex.getRequestMethod() + " " + path + " " + describe(params));
			if (!(ex instanceof HttpsExchange)) plainHttpCalls.add(action);
			JSONObject reply;
			synchronized (state) {
				reply = api.handle(action, params);
			}
			send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			log("error: " + e);
			e.printStackTrace(System.out);
			send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex, String name) throws IOException {
		File f = null;
		if (!name.contains("..")) {
			f = name.startsWith("up/") ? new File(state.uploadDir, name.substring(3)) : new File(filesDir, name);
		}
		log(ex.getRequestMethod() + " /files/" + name);
		if (f == null || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String n = f.getName().toLowerCase();
		String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg"
				: n.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// A length of -1 tells HttpExchange that no body follows, so an empty reply writes
		// nothing.
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	private static void parseForm(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s; // GET values are sent unencoded and may hold a bare '%'
		}
	}

	private static String describe(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			String v = e.getValue();
			if (v.length() > 40) v = v.substring(0, 40) + "...(" + v.length() + " chars)";
			if (sb.length() > 0) sb.append('&');
			sb.append(e.getKey()).append('=').append(v);
		}
		return sb.toString();
	}

	static void log(String line) {
		System.out.println("[stub] " + line);
	}
}

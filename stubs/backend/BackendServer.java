package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's PHP backend: serves the endpoints the app calls under
 * /mobile/index.php/<name> (and /index.php/check_version_v1, the update host) on 127.0.0.1, port
 * from the setting nortazo.backend.port (default 8089), plus the HTML pages and images the app
 * loads from that backend. Argument: the seed file (default stubs/backend/seed.json).
 */
public final class BackendServer implements HttpHandler {

	/** One endpoint: the fields of the call in, a JSON object (Map) or an HTML page (String) out. */
	interface Endpoint {
		Object call(Request request) throws Exception;
	}

	private static final String API = "/mobile/index.php/";
	private static final String UPDATE = "/index.php/check_version_v1";

	private final Store store;
	private final Pages pages;
	private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();

	private BackendServer(Store store) {
		this.store = store;
		pages = new Pages(store);
		pages.register(routes);
		new AccountEndpoints(store).register(routes);
		new ContentEndpoints(store).register(routes);
		new TestEndpoints(store).register(routes);
		new CommunityEndpoints(store).register(routes);
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(System.getProperty("nortazo.backend.port", "8089"));
		Store store = new Store("http://127.0.0.1:" + port);
		new SeedLoader(store).load(args.length > 0 ? args[0] : "stubs/backend/seed.json");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new BackendServer(store));
		server.start();
		System.out.println("backend ready on " + store.base + "/mobile");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Request request = new Request(exchange.getRequestURI().getRawQuery(),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String name = path.startsWith(API) ? path.substring(API.length()) : path.equals(UPDATE) ? "check_version_v1" : null;
			Endpoint endpoint = name == null ? null : routes.get(name);
			if (endpoint != null) {
				System.out.println("call " + name + " " + request);
				Object reply = endpoint.call(request);
				if (reply instanceof String)
					send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "application/json", Json.write(reply).getBytes(StandardCharsets.US_ASCII));
			} else if (store.files.containsKey(path)) {
				send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "image/jpeg",
						store.files.get(path));
			} else if (store.html.containsKey(path)) {
				send(exchange, 200, "text/html; charset=utf-8", pages.seeded(path).getBytes(StandardCharsets.UTF_8));
			} else {
				System.out.println("no such path: " + path);
				send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json", "{\"flag\":\"0\"}".getBytes(StandardCharsets.US_ASCII));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

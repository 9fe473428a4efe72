/*
 * Serves /userinfo on a free loopback port; a query with a non-empty uid and token gets
 * device_token uid.token, and any other query gets an error body, both with status 200.
 */
package userinfo;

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
 * Stand-in for the game's user-info server, on 127.0.0.1 at a free port. For ?uid=..&token=.. it
 * answers {"data":{"device_token":..}} with a token made of the two; anything else gets no data.
 */
public class UserInfoServer implements HttpHandler {

	private final HttpServer server;

	private UserInfoServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/userinfo", this);
		server.start();
	}

	public static UserInfoServer start() throws IOException {
		return new UserInfoServer();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/userinfo";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
		}
		String uid = query.get("uid");
		String token = query.get("token");
		String body = uid == null || uid.isEmpty() || token == null || token.isEmpty()
				? "{\"error\":\"uid and token are needed\"}"
				: "{\"data\":{\"device_token\":\"" + uid + "." + token + "\"}}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

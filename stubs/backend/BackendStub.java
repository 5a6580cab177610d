/*
 * Stand-in for the app's backend, which takes the log and crash uploads. It is not the real
 * backend: a small local HTTP server that takes a form POST on any path, keeps and prints the
 * decoded field "r" of each, and answers 200.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendStub {
	/**
	 * The "r" field of every POST taken, in order.
	 */
	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = read(exchange.getRequestBody());
				for (String pair : body.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("r")) {
						String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
						System.out.println(exchange.getRequestURI().getPath() + ": " + value);
						received.add(value);
					}
				}
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port);
		System.out.println("backend stand-in listening on 127.0.0.1:" + port);
	}
}

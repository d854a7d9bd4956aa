package logserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.function.Consumer;

/**
 * Stand-in for the SDK's statistics log servers, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers 200 to every request and prints each one's path and query on a line.
 * Run: java stubs/logserver/LogServer.java 8090
 */
public class LogServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), System.out::println);
	}

	/** Port 0 takes a free port; each request's path and query go to lines. */
	public static HttpServer start(int port, Consumer<String> lines) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			lines.accept(uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}
}

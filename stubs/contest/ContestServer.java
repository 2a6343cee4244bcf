// Stand-in for the contest server, which can't be had: it admits a team whose shared secret
// matches, refuses any other (403, with the reason), and stores each solution an admitted team
// sends as <folder>/<team>/<problem>.<name>.txt.
// Start: java stubs/contest/ContestServer.java <port> <secret> <folder>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContestServer {

	public static void main(String[] args) throws IOException {
		String secret = args[1];
		Path folder = Path.of(args[2]);
		Set<String> admitted = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/join", exchange -> {
			Map<String, String> q = query(exchange);
			if(!secret.equals(q.get("secret"))){
				answer(exchange, 403, "Wrong shared secret for team " + q.get("team"));
				return;
			}
			admitted.add(q.get("team"));
			answer(exchange, 200, "Welcome " + q.get("team"));
		});
		server.createContext("/solution", exchange -> {
			Map<String, String> q = query(exchange);
			if(!secret.equals(q.get("secret")) || !admitted.contains(q.get("team"))){
				answer(exchange, 403, "Team " + q.get("team") + " has not joined the contest");
				return;
			}
			Path file = folder.resolve(q.get("team")).resolve(q.get("problem") + "." + q.get("name") + ".txt");
			Files.createDirectories(file.getParent());
			Files.write(file, exchange.getRequestBody().readAllBytes());
			answer(exchange, 200, "Stored " + file.getFileName());
		});
		server.start();
		System.out.println("Contest server on port " + args[0]);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if(raw != null)
			for(String pair : raw.split("&")){
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		return q;
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}

/*
 * Stand-in for the update and feedback server that com.calnera.lib.pclib.PcMain asks (the real
 * one can't be had). It answers from catalogue.txt beside it, serves the icons in icons/ and
 * appends each feedback to a file.
 *
 * Start: java stubs/PcServer.java [port [catalogue [feedback file]]]
 * (defaults: 8080, stubs/catalogue.txt, stubs/feedback.txt); the app finds it at its default
 * address http://localhost:8080/, or wherever the system property pclib.server points.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class PcServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path catalogue = Paths.get(args.length > 1 ? args[1] : "stubs/catalogue.txt");
		Path feedback = Paths.get(args.length > 2 ? args[2] : "stubs/feedback.txt");
		start(port, catalogue, feedback);
		System.out.println("PcServer on http://localhost:" + port + "/");
	}

	/** Port 0 takes a free port: the returned server's getAddress() tells which. */
	public static HttpServer start(int port, Path catalogue, Path feedback) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/update", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String[] app = find(catalogue, q.get("package"));
			if (app != null && Integer.parseInt(app[1]) > Integer.parseInt(q.get("version"))) {
				answer(ex, "<status>true</status><versionName>" + xml(app[2])
						+ "</versionName><message>" + xml(app[6]) + "</message>");
			} else {
				answer(ex, "<status>false</status><message>You have the latest version.</message>");
			}
		});
		server.createContext("/similar", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			int sdk = Integer.parseInt(q.get("sdk"));
			int limit = Integer.parseInt(q.get("limit"));
			String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/icons/";
			StringBuilder items = new StringBuilder("<status>true</status>");
			for (String line : Files.readAllLines(catalogue)) {
				String[] app = line.split("\t");
				if (limit > 0 && !line.startsWith("#") && !app[0].equals(q.get("package"))
						&& Integer.parseInt(app[3]) <= sdk) {
					items.append("<item><name>").append(xml(app[4])).append("</name><author>")
							.append(xml(app[5])).append("</author><package>").append(app[0])
							.append("</package><icon>").append(host).append(app[0])
							.append(".png</icon></item>");
					limit--;
				}
			}
			answer(ex, items.toString());
		});
		server.createContext("/icons/", ex -> {
			String name = Paths.get(ex.getRequestURI().getPath()).getFileName().toString();
			send(ex, "image/png", Files.readAllBytes(catalogue.resolveSibling("icons").resolve(name)));
		});
		server.createContext("/feedback", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String content = query(new String(ex.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).getOrDefault("content", "");
			if (content.isEmpty()) {
				answer(ex, "<status>false</status><message>Feedback is empty.</message>");
				return;
			}
			String line = q.get("package") + "\t" + q.get("version") + "\t" + q.get("sdk") + "\t"
					+ q.get("width") + "x" + q.get("height") + "\t" + content.replace("\n", " ") + "\n";
			Files.write(feedback, line.getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			answer(ex, "<status>true</status><message>Thank you.</message>");
		});
		server.start();
		return server;
	}

	/** The catalogue line of a package: package, versionCode, versionName, minSdk, name, author, notes. */
	private static String[] find(Path catalogue, String packageName) throws IOException {
		for (String line : Files.readAllLines(catalogue)) {
			if (line.startsWith(packageName + "\t")) {
				return line.split("\t");
			}
		}
		return null;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answer(HttpExchange ex, String body) throws IOException {
		send(ex, "text/xml; charset=utf-8",
				("<?xml version=\"1.0\" encoding=\"utf-8\"?><ue>" + body + "</ue>")
						.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}

/*
 * Stand-in for the channel's content service, which can't be reached from here: a small HTTP
 * server on loopback, on the port of the app's setting metv.main_url, that serves the data files
 * in stubs/server/data at the paths the app asks for: ods/Videocategories, ods/Vedios (ordered as
 * its $orderby asks), live_istream, and the images and videos that the data names. "{host}" in a
 * data file stands for the address that the request was sent to.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {
	static final File DATA = new File("stubs/server/data");
	final HttpServer server;

	public ContentServer() throws IOException {
		// Needs metv.main_url with an explicit port: without one getPort gives -1 and
		// InetSocketAddress throws.
		int port = URI.create(System.getProperty("metv.main_url")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	void serve(HttpExchange exchange) throws IOException {
		// The path maps under the working directory's data folder, e.g. /ods/Vedios to
		// stubs/server/data/ods/Vedios.
		File file = new File(DATA, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			// -1 sends no body, so an error reply reaches the app as an empty string.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		// files without an extension are the JSON answers
		if (file.getName().indexOf('.') < 0) {
			try {
				body = json(new String(body, StandardCharsets.UTF_8), exchange).getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The data file's JSON with {host} filled in and its "value" rows ordered by "$orderby=Key [desc]". */
	static String json(String text, HttpExchange exchange) throws JSONException {
		JSONObject doc = new JSONObject(text.replace("{host}", exchange.getRequestHeaders().getFirst("Host")));
		String query = exchange.getRequestURI().getQuery();
		if (query != null && query.startsWith("$orderby=")) {
			String[] order = query.substring("$orderby=".length()).split(" ");
			JSONArray rows = doc.getJSONArray("value");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < rows.length(); i++)
				list.add(rows.getJSONObject(i));
			// getQuery decodes %20, so "Id%20desc" splits to [Id, desc]; rows without the key sort
			// as 0.
			Comparator<JSONObject> byKey = Comparator.comparingLong(row -> row.optLong(order[0]));
			list.sort(order.length > 1 && order[1].equals("desc") ? byKey.reversed() : byKey);
			doc.put("value", new JSONArray(list));
		}
		return doc.toString();
	}
}

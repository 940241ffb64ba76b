/*
 * Stand-in for the app's API server (can't be had here): serves the recommend cards of a catalogue
 * file, a JSON array of cards, ten to a page.
 */
package com.belvilor.android.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CardServer {

	private final JsonArray catalogue;
	private final HttpServer server;

	public CardServer(int port, File catalogueFile) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(catalogueFile), StandardCharsets.UTF_8)) {
			catalogue = JsonParser.parseReader(reader).getAsJsonArray();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/recommend", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
				int status = 200;
				String body;
				try {
					String startPos = query.get("start_pos");
					body = page(String.valueOf(query.get("cid")), startPos == null ? 0 : Integer.parseInt(startPos));
				} catch (NumberFormatException e) {
					status = 400;
					body = "{\"error\":\"bad start_pos\"}";
				}
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(status, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The recommend entries "2" and "4" take every card, any other cid the cards of that topic.
	 * last_pos is where the next page starts, "-1" after the last one.
	 */
	private String page(String cid, int start) {
		if (start < 0) {
			throw new NumberFormatException("start_pos " + start);
		}
		JsonArray cards = new JsonArray();
		for (JsonElement card : catalogue) {
			JsonElement topic = card.getAsJsonObject().get("topic");
			if ("2".equals(cid) || "4".equals(cid)
					|| (topic != null && topic.isJsonObject() && cid.equals(topic.getAsJsonObject().get("cid").getAsString()))) {
				cards.add(card);
			}
		}
		JsonArray page = new JsonArray();
		for (int i = start; i < Math.min(start + 10, cards.size()); i++) {
			page.add(cards.get(i));
		}
		JsonObject answer = new JsonObject();
		answer.add("cards", page);
		answer.addProperty("last_pos", start + 10 < cards.size() ? String.valueOf(start + 10) : "-1");
		return answer.toString();
	}
}

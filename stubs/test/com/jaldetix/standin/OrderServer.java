// Stand-in for the game's order server, on 127.0.0.1 and a free port: POST /genorder reads the
// order form and answers {"genorder":{"code":10000,"order":...}} with an order id made of the
// server, the player and a running number when productId is given, else code 10001 and no order.
package com.jaldetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OrderServer {
	private final HttpServer server;
	private int orders;

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/genorder", this::genorder);
		server.start();
	}

	/** The order URL that the game hands to sdkPay. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/genorder";
	}

	public void stop() {
		server.stop(0);
	}

	private void genorder(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		JSONObject genorder = new JSONObject();
		try {
			if (!"POST".equals(exchange.getRequestMethod()) || form.get("productId") == null) {
				genorder.put("code", 10001);
			} else {
				genorder.put("code", 10000);
				genorder.put("order", form.get("serverId") + "-" + form.get("playerId") + "-" + (++orders));
			}
			byte[] answer = new JSONObject().put("genorder", genorder).toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}

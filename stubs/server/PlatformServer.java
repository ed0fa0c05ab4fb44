/*
 * Stand-in for the platform's HTTP server: `java stubs/server/PlatformServer.java [port]` (8080 by
 * default). A refused request answers 400 with a message.
 */
package server;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PlatformServer implements HttpHandler {
    // Platform username by channel uid.
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    // Orders by oid.
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    public final HttpServer http;

    public PlatformServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this);
        http.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
        }
        int status = 200;
        String reply;
        try {
            reply = exchange.getRequestURI().getPath().equals("/bind") ? bind(form) : order(form);
        } catch (IllegalArgumentException e) {
            status = 400;
            reply = "{\"message\":" + quote(e.getMessage()) + "}";
        }
        byte[] bytes = reply.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String bind(Map<String, String> form) {
        String uid = form.getOrDefault("uid", "");
        if (uid.isBlank() || form.getOrDefault("token", "").isBlank()) {
            throw new IllegalArgumentException("Bind needs the channel uid and token");
        }
        accounts.putIfAbsent(uid, "cc_" + uid);
        return "{\"sdk_username\":" + quote(accounts.get(uid)) + ",\"sdk_token\":" + quote(UUID.randomUUID().toString())
                + ",\"sdk_ext\":" + quote(form.getOrDefault("ext", "")) + "}";
    }

    private String order(Map<String, String> form) {
        if (!accounts.containsValue(form.getOrDefault("username", ""))) {
            throw new IllegalArgumentException("Unknown user");
        }
        // A price that is no number throws a NumberFormatException, an IllegalArgumentException.
        if (form.getOrDefault("productName", "").isBlank() || !(Double.parseDouble(form.getOrDefault("price", "")) > 0)) {
            throw new IllegalArgumentException("Order needs a product and a positive price");
        }
        String oid = UUID.randomUUID().toString();
        orders.put(oid, form);
        return "{\"oid\":" + quote(oid) + "}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}

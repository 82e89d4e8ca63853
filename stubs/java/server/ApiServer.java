/*
 * Stand-in for the app's own server, JDK only: it checks the API key, serves the configuration
 * from its data file, records payments and answers a user's subscription status from them.
 * Run: java stubs/java/server/ApiServer.java PORT stubs/configuration.json API_KEY
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class ApiServer {
    public final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final String apiKey;

    public ApiServer(int port, Path configuration, String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/config", exchange -> read(configuration));
        route("/payment", exchange -> {
            payments.add(form(new String(read(exchange), StandardCharsets.UTF_8)));
            return "{\"status\":\"success\"}";
        });
        route("/subscription_status", exchange -> {
            String token = form(exchange.getRequestURI().getRawQuery()).get("user_token");
            for (int i = payments.size() - 1; i >= 0; i--) {
                if (Objects.equals(payments.get(i).get("user_token"), token)) {
                    return "{\"status\":\"active\",\"plan_id\":\"" + payments.get(i).get("plan_id") + "\"}";
                }
            }
            return "{\"status\":\"inactive\"}";
        });
        server.start();
    }

    private void route(String path, Function<HttpExchange, String> handler) {
        server.createContext(path, exchange -> {
            boolean allowed = apiKey.equals(exchange.getRequestHeaders().getFirst("API-KEY"));
            byte[] body = (allowed ? handler.apply(exchange) : "{\"error\":\"forbidden\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(allowed ? 200 : 403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static byte[] read(HttpExchange exchange) {
        try {
            return exchange.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]), Path.of(args[1]), args[2]);
        System.out.println("App server stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}

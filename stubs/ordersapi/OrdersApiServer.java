/*
 * Stand-in for the orders API (https://api.orders.example/), which can't be had here: a small
 * HTTP server on this machine's loopback that keeps each order's status, changes it when the
 * request's current_status matches, records the push token sent with each cookie, and refuses a
 * request without a cookie. The app reaches it through its API_URL setting.
 *
 * Start: java -cp target/classes ordersapi.OrdersApiServer PORT [ORDER_ID:STATUS ...]
 */
package ordersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps order statuses and each cookie's latest push token in memory, and serves them over HTTP on
 * the loopback address. main seeds the orders from its arguments and then starts the server. Every
 * request goes through handle, which checks the cookie, then the method, then the path, and routes
 * it either to the token map or to changeStatus. changeStatus updates a status only when the
 * caller's current_status equals the stored one.
 */
public final class OrdersApiServer {
    /**
     * matches() must cover the whole path and the id must be digits, so a path such as
     * /orders/abc/status gets a 404.
     */
    private static final Pattern STATUS_PATH = Pattern.compile("/orders/(\\d+)/status");

    /**
     * Maps order id to status code.
     */
    private final Map<Integer, Integer> orders = new ConcurrentHashMap<>();
    /**
     * Maps cookie to device token; a later token for the same cookie replaces the earlier one.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        OrdersApiServer api = new OrdersApiServer();
        // args[0] is the port and each later argument is ID:STATUS, so "7:2" seeds order 7 with
        // status 2; a malformed argument throws before the server starts.
        for (int i = 1; i < args.length; i++) {
            String[] order = args[i].split(":");
            api.orders.put(Integer.parseInt(order[0]), Integer.parseInt(order[1]));
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        System.out.println("orders API stand-in at http://localhost:" + port + "/ with orders " + api.orders);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + path + " Cookie: " + cookie + " " + body);
        Matcher statusPath = STATUS_PATH.matcher(path);
        // Because the cookie is checked first, a request without one gets 401 even when its method
        // or path is also wrong; a wrong method gets 405 before the path is looked at.
        if (cookie == null || cookie.isEmpty()) {
            reply(exchange, 401, "{\"error\":\"no cookie\"}");
        } else if (!"PUT".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"method not allowed\"}");
        } else if (path.equals("/push_notification_token")) {
            String token = field(body, "device_token");
            if (token == null) {
                reply(exchange, 400, "{\"error\":\"device_token missing\"}");
                return;
            }
            tokens.put(cookie, token);
            System.out.println("push tokens by cookie: " + tokens);
            reply(exchange, 200, "{}");
        } else if (statusPath.matches()) {
            changeStatus(exchange, Integer.parseInt(statusPath.group(1)), field(body, "current_status"), field(body, "status"));
        } else {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private void changeStatus(HttpExchange exchange, int orderId, String currentStatus, String status) throws IOException {
        if (currentStatus == null || status == null) {
            reply(exchange, 400, "{\"error\":\"current_status and status are required\"}");
            return;
        }
        Integer now;
        boolean changed;
        // The lock keeps the read, the compare and the write together, so two concurrent PUTs with
        // the same current_status cannot both succeed.
        synchronized (orders) {
            now = orders.get(orderId);
            changed = now != null && now == Integer.parseInt(currentStatus);
            if (changed) {
                now = Integer.parseInt(status);
                orders.put(orderId, now);
            }
        }
        if (now == null) {
            reply(exchange, 404, "{\"error\":\"no order " + orderId + "\"}");
        } else {
            // With order 7 at status 2, a request with current_status 2 and status 3 gets 200 and
            // status 3, while one with current_status 1 gets 409 and the unchanged status 2.
            reply(exchange, changed ? 200 : 409, "{\"id\":" + orderId + ",\"status\":" + now + "}");
        }
    }

    /** The value of a string or integer field of a flat JSON object, or null. */
    private static String field(String json, String name) {
        // The quote before the name keeps "status" from matching inside "current_status". Both
        // "status":"3" and "status":3 yield "3".
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(json);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The exact body length is sent in advance, and closing the stream in the try block ends
        // the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("  -> " + code + " " + json);
    }
}

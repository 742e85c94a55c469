package verifier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shop's verifier server, which can't be had here: serves verifyOrder.php on
 * 127.0.0.1 and answers each ordercode from a JSON file of orders (stubs/orders.json), keyed by code.
 */
public class VerifierServer {
    public static final String PATH = "/supermaxpos/api/go/verifier/verifyOrder.php";
    public final HttpServer server;
    /** The access-token header of each request, in order. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    private final JSONObject orders;

    public VerifierServer(String ordersFile) throws IOException, JSONException {
        orders = new JSONObject(new String(Files.readAllBytes(Paths.get(ordersFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::verify);
        server.start();
    }

    /** The value for Api.ORDERVERIFY: like the real one, it ends in '?'. */
    public String orderVerifyUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
    }

    private void verify(HttpExchange exchange) throws IOException {
        tokens.add(exchange.getRequestHeaders().getFirst("access-token"));
        String code = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equals("ordercode")) {
                code = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        JSONObject order = code == null ? null : orders.optJSONObject(code);
        JSONObject reply = new JSONObject();
        try {
            if (order != null) {
                reply.put("error", "false").put("result", order);
            } else {
                reply.put("error", "true").put("message", "Unknown order code");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

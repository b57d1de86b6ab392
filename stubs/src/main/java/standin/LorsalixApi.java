package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the lorsalix checkout's payment API under /lorsalix/ (ApiService) and its analytics
 * API under /lorsalix-analytics/ (AnalyticsApiService), a billing stand-in: the orders come from
 * lorsalix.json, an OTP "sent" is kept for a test to read (no SMS goes out), and an order stays
 * unpaid unless a test calls markPaid. Answers are the API's envelope {statusCode, statusMessage,
 * data}, statusCode 200 when done.
 */
public class LorsalixApi implements HttpHandler {

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** By lorsalix_oid: the OTP last sent, the auth token last issued. */
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> authTokens = new HashMap<>();
    private final Set<String> otpVerified = new HashSet<>();
    private final Set<String> paid = new HashSet<>();
    private final List<JsonObject> events = new ArrayList<>();

    LorsalixApi(StandInServer server) {
        this.server = server;
    }

    /** Called by the server's reset, under its lock. */
    void clear() {
        otps.clear();
        authTokens.clear();
        otpVerified.clear();
        paid.clear();
        events.clear();
    }

    /** Marks the order paid, as the payer's bank would. */
    public void markPaid(String lorsalixOid) {
        synchronized (server) {
            paid.add(lorsalixOid);
        }
    }

    /** The OTP last sent for the order, or null. */
    public String sentOtp(String lorsalixOid) {
        synchronized (server) {
            return otps.get(lorsalixOid);
        }
    }

    /** The analytics events received, oldest first. */
    public List<JsonObject> events() {
        synchronized (server) {
            return new ArrayList<>(events);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(StandInServer.read(exchange), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST")) {
            StandInServer.notFound(exchange);
            return;
        }
        JsonObject reply;
        synchronized (server) {
            switch (path) {
                case "/lorsalix-analytics/api/analytics/events":
                    events.add(JsonParser.parseString(body).getAsJsonObject());
                    reply = reply(200, "event saved", null);
                    break;
                case "/lorsalix/v1/order/update/":
                    reply = update(form(body));
                    if (reply.get("statusCode").getAsInt() != 200) {
                        server.sendJson(exchange, 404, reply);
                        return;
                    }
                    break;
                case "/lorsalix/v1/order/verify/":
                case "/lorsalix/v1/user/send-otp/":
                case "/lorsalix/v1/user/resend-otp/":
                case "/lorsalix/v1/user/verify-otp/":
                case "/lorsalix/v1/payment/capture/":
                    reply = order(path.substring("/lorsalix/v1/".length()), JsonParser.parseString(body).getAsJsonObject());
                    break;
                default:
                    StandInServer.notFound(exchange);
                    return;
            }
        }
        server.sendJson(exchange, 200, reply);
    }

    /** Calls on one order: it must be in the data and match the request. */
    private JsonObject order(String call, JsonObject request) {
        JsonObject order = find("lorsalix_oid", string(request, "lorsalix_oid"));
        if (order == null) return reply(404, "order not found", null);
        for (String key : new String[]{"mid", "moid", "total", "order_type"}) {
            if (!order.get(key).getAsString().equals(string(request, key))) {
                return reply(400, "order details do not match", null);
            }
        }
        String oid = order.get("lorsalix_oid").getAsString();
        String phone = order.get("phone").getAsString();
        switch (call) {
            case "order/verify/": {
                String token = UUID.randomUUID().toString();
                authTokens.put(oid, token);
                JsonObject data = new JsonObject();
                data.add("merchant_user_verified", order.get("merchant_user_verified"));
                data.addProperty("otp_verified", otpVerified.contains(oid) ? "true" : null);
                data.addProperty("phone", phone);
                data.add("uapp", order.get("uapp"));
                data.addProperty("u_link", URLEncoder.encode("upi://pay?pa=" + order.get("payee").getAsString()
                        + "&pn=" + order.get("payee_name").getAsString().replace(" ", "%20")
                        + "&am=" + order.get("total").getAsString() + "&tr=" + oid + "&cu=INR", StandardCharsets.UTF_8));
                data.addProperty("auth_token", token);
                return reply(200, "order verified", data);
            }
            case "user/send-otp/":
            case "user/resend-otp/":
                if (!phone.equals(string(request, "phone"))) return reply(400, "phone does not match the order", null);
                otps.put(oid, String.format("%04d", random.nextInt(10000)));
                return reply(200, "OTP sent to " + phone, null);
            case "user/verify-otp/":
                if (!otps.containsKey(oid)) return reply(400, "no OTP was sent for this order", null);
                if (!otps.get(oid).equals(string(request, "otp"))) return reply(400, "Incorrect OTP, please try again", null);
                otpVerified.add(oid);
                return reply(200, "OTP verified", null);
            default: {
                String token = authTokens.get(oid);
                if (token == null || !token.equals(string(request, "auth_token"))) return reply(401, "invalid auth token", null);
                JsonObject data = new JsonObject();
                data.addProperty("payment_status", paid.contains(oid) ? "PAID" : "PENDING");
                return reply(200, "order status", data);
            }
        }
    }

    /** A non-gk order, found by its merchant order id, is confirmed. */
    private JsonObject update(Map<String, String> form) {
        JsonObject order = find("moid", form.get("moid"));
        if (order == null || !order.get("order_type").getAsString().equals("non-gk")) {
            return reply(404, "order not found", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("moid", form.get("moid"));
        data.addProperty("request_id", form.get("request_id"));
        data.addProperty("order_status", "CONFIRMED");
        return reply(200, "order updated", data);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement element : server.data("lorsalix").getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has(key) && order.get(key).getAsString().equals(value)) return order;
        }
        return null;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject reply(int statusCode, String statusMessage, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("statusMessage", statusMessage);
        if (data != null) reply.add("data", data);
        return reply;
    }
}

package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Branch's API server (the Branch Android SDK's v1/install, v1/open, v1/url,
 * v1/profile, v1/logout, v1/cpid/latd, v1/close and v2/event requests) under /branch/, on the
 * stand-in server's HTTPS port, as the SDK speaks only HTTPS. Links made through v1/url are kept
 * with their data, beside those listed in branch.json, and answered on the app's link domain; an
 * open or install that carries one of them answers its data as the referring params. Each device
 * keeps its identity id, device token, session and last clicked link.
 */
public class BranchApi implements HttpHandler {

    private final StandInServer server;
    /** By id or alias: channel, feature, alias and the link's data. */
    private final Map<String, JsonObject> links = new HashMap<>();
    /** By randomized device token. */
    private final Map<String, Device> devices = new HashMap<>();

    private static final class Device {
        final String deviceToken = token();
        final String bundleToken = token();
        String sessionId;
        String identity;
        JsonObject lastClicked;
    }

    BranchApi(StandInServer server) {
        this.server = server;
    }

    /** Called by the server's reset, under its lock: back to the links of branch.json. */
    void clear() {
        links.clear();
        devices.clear();
        for (Map.Entry<String, JsonElement> link : server.data("branch").getAsJsonObject("links").entrySet()) {
            links.put(link.getKey(), link.getValue().getAsJsonObject());
        }
    }

    /** The link made or listed under the id or alias, with its data, or null. */
    public JsonObject link(String idOrAlias) {
        synchronized (server) {
            return links.get(idOrAlias);
        }
    }

    private static String token() {
        return String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    }

    private String domain() {
        return server.data("branch").get("domain").getAsString();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/branch/".length());
        JsonObject request = JsonParser.parseString(new String(StandInServer.read(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        int status = 200;
        synchronized (server) {
            Device device = device(request);
            switch (path) {
                case "v1/install":
                case "v1/open":
                    device.sessionId = token();
                    JsonObject data = referringData(request, device, path.equals("v1/install"));
                    answer = session(device);
                    answer.addProperty("data", data.toString());
                    if (data.has("~id")) answer.addProperty("link_click_id", data.get("~id").getAsString());
                    break;
                case "v1/url":
                    String alias = request.has("alias") && !request.get("alias").getAsString().isEmpty() ? request.get("alias").getAsString() : null;
                    if (alias != null && links.containsKey(alias)) {
                        status = 409;
                        answer.addProperty("error", "The alias " + alias + " is taken");
                        break;
                    }
                    String id = alias != null ? alias : server.newId();
                    JsonObject link = new JsonObject();
                    for (String key : new String[]{"channel", "feature", "campaign", "stage", "tags", "alias"}) {
                        if (request.has(key)) link.add(key, request.get(key));
                    }
                    JsonElement linkData = request.get("data");
                    link.add("data", linkData == null ? new JsonObject()
                            : linkData.isJsonObject() ? linkData : JsonParser.parseString(linkData.getAsString()));
                    links.put(id, link);
                    answer.addProperty("url", domain() + "/" + id);
                    break;
                case "v1/profile":
                    device.identity = request.get("identity").getAsString();
                    answer = session(device);
                    break;
                case "v1/logout":
                    device.identity = null;
                    device.sessionId = token();
                    answer = session(device);
                    break;
                case "v1/cpid/latd":
                    answer.add("last_attributed_touch_data", device.lastClicked == null ? new JsonObject() : device.lastClicked);
                    answer.add("attribution_window", request.getAsJsonObject("user_data").get("attribution_window"));
                    break;
                case "v1/close":
                    break;
                default:
                    if (!path.startsWith("v2/event/")) {
                        StandInServer.notFound(exchange);
                        return;
                    }
            }
        }
        server.sendJson(exchange, status, answer);
    }

    /** The request's device, by the device token the SDK got on its first install. */
    private Device device(JsonObject request) {
        JsonObject user = request.has("user_data") ? request.getAsJsonObject("user_data") : request;
        JsonElement token = user.get("randomized_device_token");
        Device device = token == null ? null : devices.get(token.getAsString());
        if (device == null) {
            device = new Device();
            devices.put(device.deviceToken, device);
        }
        return device;
    }

    private JsonObject session(Device device) {
        JsonObject session = new JsonObject();
        session.addProperty("session_id", device.sessionId == null ? device.sessionId = token() : device.sessionId);
        session.addProperty("randomized_bundle_token", device.bundleToken);
        session.addProperty("randomized_device_token", device.deviceToken);
        session.addProperty("link", domain() + "/a/" + device.bundleToken);
        if (device.identity != null) session.addProperty("identity", device.identity);
        return session;
    }

    /**
     * The referring params of an open or install: the data of the link it carries (an app link, a
     * URI opened from outside, or a link click id), marked as a clicked Branch link; else no link.
     */
    private JsonObject referringData(JsonObject request, Device device, boolean install) {
        JsonObject params = new JsonObject();
        String id = null;
        for (String key : new String[]{"android_app_link_url", "external_intent_uri"}) {
            if (id == null && request.has(key)) {
                URI uri = URI.create(request.get(key).getAsString());
                String host = uri.getHost();
                if (host != null && host.equals(URI.create(domain()).getHost()) && uri.getPath() != null) {
                    id = uri.getPath().replaceFirst("^/", "");
                }
            }
        }
        if (id == null && request.has("link_identifier")) id = request.get("link_identifier").getAsString();
        JsonObject link = id == null ? null : links.get(id);
        if (link != null) {
            params = link.getAsJsonObject("data").deepCopy();
            params.addProperty("~id", id);
            for (String key : new String[]{"channel", "feature", "campaign", "stage"}) {
                if (link.has(key)) params.add("~" + key, link.get(key));
            }
            params.addProperty("~referring_link", domain() + "/" + id);
            params.addProperty("+click_timestamp", System.currentTimeMillis() / 1000);
            params.addProperty("+match_guaranteed", true);
        }
        params.addProperty("+clicked_branch_link", link != null);
        params.addProperty("+is_first_session", install);
        if (link != null) device.lastClicked = params;
        return params;
    }
}

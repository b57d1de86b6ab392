/*
 * Each request is answered from the server's shared tables, sessions and data files under the
 * server's lock. Unlike Parse Server, it checks only the application id and client key, applies no
 * ACLs or class-level permissions, and offers neither queries nor deletes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's Parse backend: the REST calls the Parse Android SDK makes under
 * /api/parse/ (users/me, logout, classes/CLASS[/ID] and the app's cloud functions), with users and
 * sessions from users.json and the functions' answers from config.json, experiments.json and
 * notifications.json.
 */
class ParseApi implements HttpHandler {

    private final StandInServer server;

    ParseApi(StandInServer server) {
        this.server = server;
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/parse/".length());
        byte[] body = StandInServer.read(exchange);
        JsonObject params = body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // The SDK sends a GET with parameters as a POST whose body names the method.
        String method = params.has("_method") ? params.remove("_method").getAsString() : exchange.getRequestMethod();
        Reply reply;
        synchronized (server) {
            reply = answer(exchange.getRequestHeaders(), method, path, params);
        }
        server.sendJson(exchange, reply.status, reply.body);
    }

    private Reply answer(Headers headers, String method, String path, JsonObject params) {
        JsonObject keys = server.data("keys");
        if (!keys.get("parseApplicationId").getAsString().equals(headers.getFirst("X-Parse-Application-Id"))
                || !keys.get("parseClientKey").getAsString().equals(headers.getFirst("X-Parse-Client-Key"))) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "unauthorized");
            return new Reply(403, body);
        }
        String token = headers.getFirst("X-Parse-Session-Token");
        JsonObject user = null;
        if (token != null) {
            String userId = server.sessions.get(token);
            if (userId == null) return error(400, 209, "invalid session token");
            user = server.table("_User").get(userId);
        }

        String[] parts = path.split("/");
        if (path.equals("users/me") && method.equals("GET")) {
            if (user == null) return error(400, 209, "invalid session token");
            JsonObject me = user.deepCopy();
            me.addProperty("sessionToken", token);
            return new Reply(200, me);
        }
        if (path.equals("logout") && method.equals("POST")) {
            if (token != null) server.sessions.remove(token);
            return new Reply(200, new JsonObject());
        }
        if (parts.length == 2 && parts[0].equals("functions") && method.equals("POST")) {
            return function(parts[1], params, user);
        }
        // Only creation is taken on a class path. A GET on classes/CLASS, which Parse Server
        // answers as a query, falls through to the 404 at the end here.
        if (parts.length == 2 && parts[0].equals("classes") && method.equals("POST")) {
            JsonObject object = new JsonObject();
            String error = apply(object, params);
            if (error != null) return error(400, 107, error);
            String now = StandInServer.iso(System.currentTimeMillis());
            object.addProperty("objectId", server.newId());
            object.addProperty("createdAt", now);
            object.addProperty("updatedAt", now);
            server.table(parts[1]).put(object.get("objectId").getAsString(), object);
            JsonObject body = new JsonObject();
            body.add("objectId", object.get("objectId"));
            body.addProperty("createdAt", now);
            return new Reply(201, body);
        }
        // DELETE on a single object, which Parse Server supports, is not handled here and ends in
        // the 404 unknown-path reply.
        if (parts.length == 3 && parts[0].equals("classes") && (method.equals("GET") || method.equals("PUT"))) {
            JsonObject object = server.table(parts[1]).get(parts[2]);
            if (object == null) return error(404, 101, "Object not found.");
            // Any caller holding the two keys gets any object, because no ACL is checked, unlike
            // Parse Server.
            if (method.equals("GET")) return new Reply(200, object.deepCopy());
            if (parts[1].equals("_User") && (user == null || !user.get("objectId").equals(object.get("objectId")))) {
                return error(400, 206, "Cannot modify user " + parts[2] + ".");
            }
            JsonObject saved = object.deepCopy();
            // Values are stored as sent. There is none of the per-class schema type check by which
            // Parse Server rejects a field whose type differs from the stored one.
            String error = apply(saved, params);
            if (error != null) return error(400, 107, error);
            saved.addProperty("updatedAt", StandInServer.iso(System.currentTimeMillis()));
            server.table(parts[1]).put(parts[2], saved);
            JsonObject body = new JsonObject();
            body.add("updatedAt", saved.get("updatedAt"));
            return new Reply(200, body);
        }
        JsonObject body = new JsonObject();
        body.addProperty("error", "unknown path " + method + " " + path);
        return new Reply(404, body);
    }

    private static Reply error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error", message);
        return new Reply(status, body);
    }

    /** Writes the saved fields into the object; of Parse's operations only AddUnique is taken. */
    private static String apply(JsonObject object, JsonObject fields) {
        for (String key : fields.keySet()) {
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) continue;
            JsonElement value = fields.get(key);
            if (value.isJsonObject() && value.getAsJsonObject().has("__op")) {
                String op = value.getAsJsonObject().get("__op").getAsString();
                if (!op.equals("AddUnique")) return "unsupported operation " + op;
                JsonArray array = object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
                for (JsonElement item : value.getAsJsonObject().getAsJsonArray("objects")) {
                    if (!array.contains(item)) array.add(item);
                }
                value = array;
            }
            object.add(key, value);
        }
        return null;
    }

    private Reply function(String name, JsonObject params, JsonObject user) {
        JsonElement result;
        try {
            switch (name) {
                case "findUserApplicationConfig":
                    JsonArray configAndExperiments = new JsonArray();
                    configAndExperiments.add(parseObject("Config", server.data("config")));
                    configAndExperiments.add(activeExperiments(params));
                    result = configAndExperiments;
                    break;
                case "findUserActiveExperiments":
                    result = activeExperiments(params);
                    break;
                case "findNewNotification":
                    result = newNotifications(params.get("timeInMilli").getAsLong(), user);
                    break;
                default:
                    return error(400, 141, "Invalid function: \"" + name + "\"");
            }
        } catch (RuntimeException e) {
            // A function failing on its parameters answers as a failed cloud function does.
            return error(400, 141, e.toString());
        }
        JsonObject body = new JsonObject();
        body.add("result", result);
        return new Reply(200, body);
    }

    /** A stored object in Parse's encoding of an object inside a result. */
    private static JsonObject parseObject(String className, JsonObject fields) {
        JsonObject object = fields.deepCopy();
        object.addProperty("__type", "Object");
        object.addProperty("className", className);
        return object;
    }

    /** The enabled experiments for the request's user (deviceId) and app version; blank fields match all. */
    private JsonArray activeExperiments(JsonObject params) {
        JsonArray result = new JsonArray();
        for (JsonElement element : server.data("experiments").getAsJsonArray("experiments")) {
            JsonObject experiment = element.getAsJsonObject();
            if (experiment.get("enable").getAsBoolean()
                    && matches(experiment, "username", params) && matches(experiment, "appVersion", params)) {
                result.add(parseObject("Experiment", experiment));
            }
        }
        return result;
    }

    private static boolean matches(JsonObject experiment, String key, JsonObject params) {
        String wanted = experiment.has(key) ? experiment.get(key).getAsString() : "";
        String param = key.equals("username") ? "deviceId" : key;
        param = params.has(param) && !params.get(param).isJsonNull() ? params.get(param).getAsString() : "";
        return wanted.isEmpty() || wanted.equalsIgnoreCase(param);
    }

    /**
     * The pushes sent after the time to everyone (no USER_ID) or to the session's user, oldest
     * first, in the shape of Parse's _PushStatus with the GcmModel JSON as payload.
     */
    private JsonArray newNotifications(long since, JsonObject user) {
        List<JsonObject> pushes = new ArrayList<>();
        for (JsonElement element : server.data("notifications").getAsJsonArray("notifications")) {
            JsonObject gcm = element.getAsJsonObject();
            String userId = gcm.has("USER_ID") ? gcm.get("USER_ID").getAsString() : "";
            if (Long.parseLong(gcm.get("ID").getAsString()) > since && (userId.isEmpty()
                    || user != null && userId.equalsIgnoreCase(user.get("username").getAsString()))) {
                pushes.add(gcm);
            }
        }
        pushes.sort(Comparator.comparingLong(gcm -> Long.parseLong(gcm.get("ID").getAsString())));

        JsonArray result = new JsonArray();
        for (JsonObject gcm : pushes) {
            String payload = server.gson.toJson(gcm);
            String time = StandInServer.iso(Long.parseLong(gcm.get("ID").getAsString()));
            String userId = gcm.has("USER_ID") ? gcm.get("USER_ID").getAsString() : "";
            JsonObject query = new JsonObject();
            if (!userId.isEmpty()) query.addProperty("username", userId);
            JsonObject sent = new JsonObject();
            sent.addProperty("android", 1);

            JsonObject push = new JsonObject();
            push.addProperty("objectId", md5(payload).substring(0, 10));
            push.addProperty("pushTime", time);
            push.addProperty("createdAt", time);
            push.addProperty("updatedAt", time);
            push.addProperty("source", "rest");
            push.addProperty("status", "succeeded");
            push.addProperty("query", server.gson.toJson(query));
            push.addProperty("payload", payload);
            push.addProperty("pushHash", md5(payload));
            push.addProperty("numSent", 1);
            push.add("sentPerType", sent);
            push.addProperty("numFailed", 0);
            push.add("failedPerType", new JsonObject());
            result.add(push);
        }
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's AI server: POST /ai/instantCheckup takes the multipart upload of
 * ApiInterface.postInstantCheckupImage from a user with a session, stores the photo (served back at
 * GET /ai/images/ID) and answers an instant checkup. The analysis itself is a plain stand-in: a
 * photo it cannot read, or of one flat colour, holds no face and is "INVALID" with no results;
 * any other keeps the request's type, with the results ai.json lists for that type.
 */
class AiApi implements HttpHandler {

    private final StandInServer server;

    AiApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/ai/instantCheckup") && exchange.getRequestMethod().equals("POST")) {
            instantCheckup(exchange);
        } else if (path.startsWith("/ai/images/") && exchange.getRequestMethod().equals("GET")) {
            StandInServer.Upload upload = null;
            synchronized (server) {
                for (StandInServer.Upload each : server.uploads) {
                    if (path.equals("/ai/images/" + each.answer.get("objectId").getAsString())) upload = each;
                }
            }
            if (upload == null) {
                StandInServer.notFound(exchange);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(upload.fileName);
            StandInServer.send(exchange, 200, type == null ? "application/octet-stream" : type, upload.photo);
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private void instantCheckup(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandInServer.read(exchange);
        JsonObject answer = new JsonObject();
        synchronized (server) {
            String token = exchange.getRequestHeaders().getFirst("AUTHORIZATION");
            JsonObject user = token == null ? null : server.table("_User").get(server.sessions.get(token));
            if (user == null) {
                answer.addProperty("error", "invalid session token");
                server.sendJson(exchange, 401, answer);
                return;
            }
            Map<String, String> parts = new HashMap<>();
            String[] fileName = new String[1];
            byte[] photo = contentType == null || !contentType.contains("boundary=") ? null
                    : readParts(body, contentType.substring(contentType.indexOf("boundary=") + 9), parts, fileName);
            if (photo == null || !parts.containsKey("image")) {
                answer.addProperty("error", "a file part and an image part are needed");
                server.sendJson(exchange, 400, answer);
                return;
            }
            String type;
            try {
                type = JsonParser.parseString(parts.get("image")).getAsJsonObject().get("type").getAsString();
            } catch (RuntimeException e) {
                answer.addProperty("error", "the image part is no instant checkup JSON with a type");
                server.sendJson(exchange, 400, answer);
                return;
            }
            boolean face = hasContent(photo);
            JsonElement results = face ? server.data("ai").getAsJsonObject("results").get(type) : null;

            String objectId = server.newId();
            JsonObject aiResponse = new JsonObject();
            aiResponse.add("results", results == null ? new JsonArray() : results.deepCopy());
            answer.addProperty("objectId", objectId);
            answer.addProperty("type", face ? type : "INVALID");
            answer.addProperty("imagePath", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ai/images/" + objectId);
            answer.add("userId", user.get("objectId"));
            answer.add("aiResponse", aiResponse);
            String name = parts.containsKey("fileName") ? parts.get("fileName") : fileName[0];
            server.uploads.add(new StandInServer.Upload(user.get("username").getAsString(), parts, name, photo, answer));
        }
        server.sendJson(exchange, 200, answer);
    }

    /**
     * Splits a multipart/form-data body: text parts go into the map, and the file part's bytes are
     * returned (null without one), its file name in fileName[0].
     */
    private static byte[] readParts(byte[] body, String boundary, Map<String, String> parts, String[] fileName) {
        byte[] file = null;
        // ISO-8859-1 keeps one char per byte, so indices in the text are indices in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                fileName[0] = filename;
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** True for a picture the server can read that is not all one colour. */
    private static boolean hasContent(byte[] photo) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
            if (image == null) return false;
            int first = image.getRGB(0, 0);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    if (image.getRGB(x, y) != first) return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}

package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, on loopback: the Parse backend under /api/parse/ (ParseApi),
 * the analytics log server under /analytics/, the AI upload server under /ai/ (AiApi), the lorsalix
 * checkout's APIs under /lorsalix/ and /lorsalix-analytics/ (LorsalixApi) and the web app's host
 * under /; Branch's API under /branch/ (BranchApi) on the next port, over HTTPS. Its data comes
 * from stubs/data (system property standin.data) and is kept in memory; tests read what it
 * received through the accessors below.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8723;

    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<String, String> CONTENT_TYPES = Map.of("js", "application/javascript",
            "css", "text/css", "ico", "image/x-icon", "svg", "image/svg+xml", "png", "image/png",
            "woff", "font/woff", "ttf", "font/ttf");
    private static final Pattern LANGUAGE_PATH = Pattern.compile("^/(hi|kn|te|ta|ma|mr|en)(/.*)?$");

    final Gson gson = new Gson();
    final Path dataDir = new File(System.getProperty("standin.data", "stubs/data")).toPath();
    private final HttpServer server;
    private final HttpsServer secureServer;
    private final Map<String, JsonObject> data = new HashMap<>();
    /** Stored objects by class name, then by objectId; _User comes from users.json. */
    final Map<String, Map<String, JsonObject>> objects = new HashMap<>();
    /** Session token to the user's objectId. */
    final Map<String, String> sessions = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<Upload> uploads = new ArrayList<>();
    private final LorsalixApi lorsalix = new LorsalixApi(this);
    private final BranchApi branch = new BranchApi(this);
    private int lastId;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        handle("/api/parse/", new ParseApi(this));
        handle("/analytics/", this::analytics);
        handle("/ai/", new AiApi(this));
        handle("/lorsalix/", lorsalix);
        handle("/lorsalix-analytics/", lorsalix);
        handle("/", this::webApp);
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port + 1), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secureServer.createContext("/branch/", branch);
        secureServer.start();
    }

    /** The key and certificate of stubs/data/standin.p12, for 127.0.0.1 and localhost. */
    private SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(dataDir.resolve("standin.p12"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server on the port of the system property standin.port, or 8723. */
    public static StandInServer start() {
        return start(Integer.getInteger("standin.port", DEFAULT_PORT));
    }

    /**
     * Starts the server on the port, or returns the one already running there. Each Robolectric
     * sandbox loads this class anew, so the listening HttpServer is also kept in the system
     * properties: one started by another sandbox is stopped and replaced.
     */
    public static synchronized StandInServer start(int port) {
        String key = "standin.server." + port;
        StandInServer running = RUNNING.get(port);
        if (running != null && System.getProperties().get(key) == running.server) return running;
        for (String listening : new String[]{key, key + ".https"}) {
            if (System.getProperties().get(listening) instanceof HttpServer) {
                ((HttpServer) System.getProperties().get(listening)).stop(0);
            }
        }
        try {
            running = new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        RUNNING.put(port, running);
        System.getProperties().put(key, running.server);
        System.getProperties().put(key + ".https", running.secureServer);
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("Stand-in for the app's servers on http://127.0.0.1:" + server.port()
                + ", Branch's API on https://127.0.0.1:" + (server.port() + 1) + "/branch/");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        int port = port();
        synchronized (StandInServer.class) {
            RUNNING.remove(port, this);
            System.getProperties().remove("standin.server." + port, server);
            System.getProperties().remove("standin.server." + port + ".https", secureServer);
        }
        server.stop(0);
        secureServer.stop(0);
    }

    /** Serves a path prefix with the handler, replacing the one there. */
    public void handle(String path, HttpHandler handler) {
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException ignored) {
        }
        server.createContext(path, handler);
    }

    /** Reloads the data files and forgets sessions, stored objects, logs, uploads and made links. */
    public synchronized void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load() throws IOException {
        data.clear();
        objects.clear();
        sessions.clear();
        logs.clear();
        uploads.clear();
        lorsalix.clear();
        for (String name : new String[]{"keys", "users", "config", "experiments", "notifications", "ai", "lorsalix", "branch"}) {
            JsonObject file = JsonParser.parseString(
                    Files.readString(dataDir.resolve(name + ".json"))).getAsJsonObject();
            file.remove("_about");
            data.put(name, file);
        }
        branch.clear();
        Map<String, JsonObject> users = table("_User");
        for (JsonElement element : data("users").getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            sessions.put(user.remove("sessionToken").getAsString(), user.get("objectId").getAsString());
            users.put(user.get("objectId").getAsString(), user);
        }
    }

    /** The data file stubs/data/NAME.json as loaded; a test may change it. */
    public synchronized JsonObject data(String name) {
        return data.get(name);
    }

    /** The analytics logs received, oldest first. */
    public synchronized List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    /** The lorsalix checkout's payment and analytics API. */
    public LorsalixApi lorsalix() {
        return lorsalix;
    }

    /** Branch's API: the links it made or lists. */
    public BranchApi branch() {
        return branch;
    }

    /** The AI uploads received, oldest first. */
    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Opens a new session for the user, as the web app's login does, and returns its token. */
    public synchronized String logIn(String username) {
        for (JsonObject user : table("_User").values()) {
            if (username.equalsIgnoreCase(user.get("username").getAsString())) {
                String token = "r:" + UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, user.get("objectId").getAsString());
                return token;
            }
        }
        throw new IllegalArgumentException("no user " + username);
    }

    /** Adds a notification: a GcmModel JSON whose ID is its time in milliseconds. */
    public synchronized void addNotification(String gcmJson) {
        data("notifications").getAsJsonArray("notifications").add(JsonParser.parseString(gcmJson));
    }

    /** The stored objects of a Parse class, by objectId. */
    public synchronized Map<String, JsonObject> table(String className) {
        return objects.computeIfAbsent(className, name -> new HashMap<>());
    }

    /**
     * Ids are a counter padded to ten digits ("0000000001", "0000000002", ...), unlike Parse
     * Server, which gives each object a random ten-character alphanumeric id; they restart only
     * with a new server, because reset() does not clear lastId.
     */
    synchronized String newId() {
        return String.format("%010d", ++lastId);
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    static byte[] read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    /** POST /analytics/logs with the analytics token in AUTHORIZATION: keeps the log. */
    private void analytics(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/analytics/logs")) {
            notFound(exchange);
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, null, new byte[0]);
            return;
        }
        JsonObject result = new JsonObject();
        synchronized (this) {
            String token = exchange.getRequestHeaders().getFirst("AUTHORIZATION");
            if (token == null || !token.equals(data("keys").get("analyticsToken").getAsString())) {
                result.addProperty("error", "unauthorized");
                sendJson(exchange, 401, result);
                return;
            }
            JsonObject log = JsonParser.parseString(new String(read(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            logs.add(log);
            result.add("esId", log.get("esId"));
        }
        sendJson(exchange, 200, result);
    }

    /**
     * The web app: a path naming a file (a dot in its last segment) is served from stubs/data/web,
     * under any language prefix, or answers a plain 404; any other path is the app's page for its
     * language, 200 for "/", "/language" and "/LANG/", else 404 with the same page, as the SPA host
     * does for routes it does not know.
     */
    private void webApp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String language = "en";
        String base = "/";
        Matcher matcher = LANGUAGE_PATH.matcher(path);
        if (matcher.matches()) {
            language = matcher.group(1);
            base = "/" + language + "/";
            path = matcher.group(2) == null ? "/" : matcher.group(2);
        }
        if (path.substring(path.lastIndexOf('/') + 1).contains(".")) {
            Path webDir = dataDir.resolve("web").toAbsolutePath().normalize();
            Path file = webDir.resolve(path.substring(1)).normalize();
            if (!file.startsWith(webDir) || !Files.isRegularFile(file)) {
                notFound(exchange);
                return;
            }
            String type = CONTENT_TYPES.get(path.substring(path.lastIndexOf('.') + 1));
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            return;
        }
        String page = Files.readString(dataDir.resolve("page.html"))
                .replace("{{lang}}", language).replace("{{base}}", base).replace("{{path}}", path);
        boolean known = path.equals("/") || path.equals("/language");
        send(exchange, known ? 200 : 404, "text/html", page.getBytes(StandardCharsets.UTF_8));
    }

    /** One upload as received, with the checkup answered for it. */
    public static final class Upload {
        public final String username;
        /** The text parts: debug, image, aiLatest, aiLocal, username, fileName. */
        public final Map<String, String> parts;
        public final String fileName;
        public final byte[] photo;
        public final JsonObject answer;

        Upload(String username, Map<String, String> parts, String fileName, byte[] photo, JsonObject answer) {
            this.username = username;
            this.parts = parts;
            this.fileName = fileName;
            this.photo = photo;
            this.answer = answer;
        }
    }
}

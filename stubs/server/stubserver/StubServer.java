/*
 * Stands in for the app's server, which can't be had: the WCF services service1.svc and visit.svc
 * and the WEBAPI under api/ that AllUrls names. A small HTTP server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1:18080 (the base_url / web_url setting of
 * src/main/res/values/server.xml). Its data is held in memory (Data), loaded from
 * stubs/server/seed.json on every start; each answer is computed from the request and that data,
 * and saves change it.
 *
 * Protocol (as ApiManager speaks it): every request is a POST of a JSON object. A .svc operation
 * answers {"<Operation>Result": "<JSON text>"}, a WEBAPI path answers plain JSON; HTTP 200 on
 * success. Unknown paths answer 404.
 *
 * Start it from tests with StubServer.start() / StubServer.stop(), or on its own with
 * StubServer.main (prints the seed accounts and serves until killed).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    /** Read relative to the project root (the working directory of mvn and of the start command). */
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");
    /** The app's session-error text (AllUrls.sessionMsg). */
    public static final String SESSION_MSG = "Invalid or In-Active Session";

    private static HttpServer server;
    private static Data data;
    private static boolean verbose;
    private static final Map<String, Handler> routes = new HashMap<>();

    static {
        // One handler class per area; each adds its operations here.
        StartArea.register();
        DashboardArea.register();
        FieldArea.register();
        OrderArea.register();
        ApprovalArea.register();
        ReportArea.register();
        AccountArea.register();
        TourPlanArea.register();
    }

    /** Answers one operation. */
    public interface Handler {
        Reply handle(Request request);
    }

    /** A .svc operation: path service1.svc/{operation}. */
    static void svc(String operation, Handler handler) {
        routes.put("/service1.svc/" + operation, handler);
    }

    /** A .svc operation of the visit service: path visit.svc/{operation}. */
    static void visit(String operation, Handler handler) {
        routes.put("/visit.svc/" + operation, handler);
    }

    /** A WEBAPI operation: path api/{path}. */
    static void webapi(String path, Handler handler) {
        routes.put("/api/" + path, handler);
    }

    /** Starts the server on the app's setting's port with fresh data from the seed file. */
    public static synchronized void start() {
        start(PORT);
    }

    /**
     * Starts the server with fresh data from the seed file and returns its port. Port 0 takes a
     * free port, or keeps a running server's port (tests: the app reads its URLs once).
     */
    public static synchronized int start(int port) {
        try {
            data = Data.load(SEED);
            if (server != null && (port == 0 || port == server.getAddress().getPort())) {
                return server.getAddress().getPort();
            }
            stop();
            server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
        server.createContext("/", StubServer::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The data of the running server (tests may look at what a save changed). */
    public static synchronized Data data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        start();
        System.out.println("Stub server on http://" + HOST + ":" + PORT + "/ (data from " + SEED + ")");
        for (JsonElement e : data.table("employees")) {
            JsonObject emp = e.getAsJsonObject();
            System.out.println("  " + Data.str(emp, "EmployeeCode") + "  " + Data.str(emp, "Designation")
                    + "  " + (Data.bool(emp, "FirstLogin") ? "(first login: sets a password)" : "password " + Data.str(emp, "Password")));
        }
        Thread.currentThread().join();
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        synchronized (StubServer.class) {
            Handler handler = routes.get(path);
            if (handler == null) {
                reply = Reply.web(404, message("No such operation: " + path));
            } else {
                try {
                    reply = handler.handle(new Request(readBody(exchange.getRequestBody())));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Reply.web(500, message(e.toString()));
                }
            }
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement body = JsonParser.parseString(text);
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** The WEBAPI error shape the callers read: {"Message": "..."}. */
    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    /** One request: its JSON body and the data. */
    public static class Request {
        final JsonObject body;
        final Data data;

        Request(JsonObject body) {
            this.body = body;
            this.data = StubServer.data;
        }

        String str(String key) {
            return Data.str(body, key);
        }

        int num(String key) {
            return Data.num(body, key);
        }

        JsonArray array(String key) {
            JsonElement v = body.get(key);
            return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
        }

        /** The employee whose session the request carries (SessionId, and EmployeeId when sent), or null. */
        JsonObject employee() {
            JsonObject session = data.find("sessions", "SessionId", str("SessionId"));
            if (session == null) {
                return null;
            }
            if (body.has("EmployeeId") && !Data.same(body.get("EmployeeId"), Data.str(session, "EmployeeId"))) {
                return null;
            }
            return data.find("employees", "EmployeeId", Data.str(session, "EmployeeId"));
        }
    }

    /** An HTTP status and a JSON body. */
    public static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** A WEBAPI answer: the JSON itself. */
        static Reply web(int status, JsonElement json) {
            return new Reply(status, json.toString());
        }

        /** A .svc answer: {"<key>": "<JSON text>"}. */
        static Reply svc(String key, JsonElement json) {
            JsonObject o = new JsonObject();
            o.addProperty(key, json.toString());
            return new Reply(200, o.toString());
        }

        /** The usual .svc result: a one-element array [{"Status": ..., "StatusMsg": ..., fields}]. */
        static Reply svcStatus(String key, boolean success, String statusMsg, JsonObject fields) {
            JsonObject o = new JsonObject();
            o.addProperty("Status", success ? "SUCCESS" : "FAIL");
            o.addProperty("StatusMsg", statusMsg);
            if (fields != null) {
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            JsonArray a = new JsonArray();
            a.add(o);
            return svc(key, a);
        }

        /** A .svc list result: [{"Status": "SUCCESS", "StatusMsg": "", "responseData": [...]}]. */
        static Reply svcList(String key, JsonArray rows) {
            JsonObject fields = new JsonObject();
            fields.add("responseData", rows);
            return svcStatus(key, true, rows.size() == 0 ? "No Record Found" : "", fields);
        }

        static Reply svcSessionError(String key) {
            return svcStatus(key, false, SESSION_MSG, null);
        }

        static Reply webSessionError() {
            return web(401, message(SESSION_MSG));
        }
    }
}

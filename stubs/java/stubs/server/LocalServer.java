/*
 * Stand-in for the SDK's server: a small HTTP server on localhost (an ephemeral port) that answers
 * the GraphQL operations the SDK sends to POST <baseUrl>/graphql, from in-memory state computed
 * from what it receives (ServerState, seeded from the data file stubs/server/data.json). No canned
 * answers: Dispatcher hands each operation to the handler registered for its name (see Dispatcher
 * for adding handlers). Any other path takes the SDK's logged events (JSON arrays), which the state
 * keeps (ServerState.loggedEvents) so a run can show them. The start example and the tests start it and point the SDK's setting (the
 * endpoint registry's base URL) at baseUrl().
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public final class LocalServer {
    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    private final HttpServer server;
    private final ServerState state;
    private final Dispatcher dispatcher;

    private LocalServer(Path dataFile) throws Exception {
        state = new ServerState(dataFile);
        dispatcher = new Dispatcher(state);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/graphql", exchange -> {
            try {
                byte[] request = readAll(exchange.getRequestBody());
                Dispatcher.Result result = dispatcher.dispatch(request, exchange.getRequestHeaders());
                for (Map.Entry<String, String> header : result.headers.entrySet()) {
                    exchange.getResponseHeaders().add(header.getKey(), header.getValue());
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(result.status, result.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(result.body);
                }
            } finally {
                exchange.close();
            }
        });
        // Every other path takes batches of logged (client-logging) events: a JSON array per POST,
        // kept in the state under the path.
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath().substring(1);
                byte[] body;
                int status;
                try {
                    int count = state.logEvents(path, new org.json.JSONArray(new String(readAll(exchange.getRequestBody()), java.nio.charset.StandardCharsets.UTF_8)));
                    body = new org.json.JSONObject().put("accepted", count).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    status = 200;
                } catch (org.json.JSONException e) {
                    body = String.valueOf(e.getMessage()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    status = 400;
                }
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> { Thread thread = new Thread(task); thread.setDaemon(true); return thread; })); // requests answered side by side (handlers still one at a time)
        server.start();
    }

    /** Starts a server with the data file stubs/server/data.json (relative to the project). */
    public static LocalServer start() throws Exception {
        return start(Paths.get(DEFAULT_DATA_FILE));
    }

    public static LocalServer start(Path dataFile) throws Exception {
        return new LocalServer(dataFile);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The dispatcher, for a test that adds or replaces a handler. */
    public Dispatcher dispatcher() {
        return dispatcher;
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}

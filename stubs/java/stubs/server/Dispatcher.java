/*
 * Server stand-in (see LocalServer): dispatches each GraphQL request by its operation name to the
 * handler registered for it, and writes {"data": ...} or {"errors": [...]}.
 *
 * Adding handlers (one file per feature): put a class named <Feature>Handlers in the package
 * stubs.server.handlers (stubs/java/stubs/server/handlers/) with
 *     public static void register(Dispatcher dispatcher)
 * that calls dispatcher.on("<OperationName>", (call, state) -> ...) for each operation of the
 * feature. Each handler computes its "data" object from call.variables, the caller (call.userId(),
 * call.profileGuid()) and the state (state.data() for the data file, state.feature("<feature>") for
 * the feature's own in-memory state), and throws GraphQLError for a refusal. Every *Handlers class
 * in that package is registered when the server starts; nothing else needs editing. Keep seed data
 * in stubs/server/data.json. SdkConfigHandlers is an example.
 */
package stubs.server;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Dispatcher {
    private static final String HANDLERS_PACKAGE = "stubs.server.handlers";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final ServerState state;

    Dispatcher(ServerState state) throws Exception {
        this.state = state;
        registerHandlerClasses();
    }

    public void on(String operationName, Handler handler) {
        handlers.put(operationName, handler);
    }

    /** The handler registered for an operation, or null (a test may wrap it). */
    public Handler handler(String operationName) {
        return handlers.get(operationName);
    }

    Result dispatch(byte[] requestBody, Map<String, List<String>> requestHeaders) {
        JSONObject response = new JSONObject();
        Map<String, String> responseHeaders = new HashMap<>();
        try {
            JSONObject request = new JSONObject(new String(requestBody, StandardCharsets.UTF_8));
            String operationName = request.optString("operationName", null);
            JSONObject variables = request.optJSONObject("variables");
            Handler handler = operationName == null ? null : handlers.get(operationName);
            if (handler == null) {
                throw new GraphQLError("Operation not supported by this server: " + operationName);
            }
            Call call = new Call(operationName, variables == null ? new JSONObject() : variables, requestHeaders, state);
            JSONObject data;
            synchronized (state) {
                data = handler.handle(call, state);
            }
            responseHeaders.putAll(call.responseHeaders);
            response.put("data", data);
        } catch (Exception e) {
            try {
                response.put("errors", new JSONArray().put(new JSONObject().put("message", String.valueOf(e.getMessage()))));
            } catch (org.json.JSONException ignored) {
                // a message always fits in JSON
            }
        }
        return new Result(200, response.toString().getBytes(StandardCharsets.UTF_8), responseHeaders);
    }

    private void registerHandlerClasses() throws Exception {
        URL dir = Dispatcher.class.getClassLoader().getResource(HANDLERS_PACKAGE.replace('.', '/'));
        File[] files = dir == null ? null : new File(dir.toURI()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith("Handlers.class")) {
                Class<?> type = Class.forName(HANDLERS_PACKAGE + "." + name.substring(0, name.length() - ".class".length()));
                Method register = type.getMethod("register", Dispatcher.class);
                register.invoke(null, this);
            }
        }
    }

    static final class Result {
        final int status;
        final byte[] body;
        final Map<String, String> headers;

        Result(int status, byte[] body, Map<String, String> headers) {
            this.status = status;
            this.body = body;
            this.headers = headers;
        }
    }
}

/*
 * Server stand-in (see LocalServer): answers one GraphQL operation. handle returns the response's
 * "data" object, computed from the call (variables, the caller's user) and the server's state, or
 * throws GraphQLError.
 */
package stubs.server;

import org.json.JSONObject;

public interface Handler {
    JSONObject handle(Call call, ServerState state) throws Exception;
}

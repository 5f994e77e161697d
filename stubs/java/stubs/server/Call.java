/*
 * Server stand-in (see LocalServer): one GraphQL call as a handler sees it: the operation name,
 * its variables, the request headers, and the MSL user. userId() is the user the MSL user id token
 * of the request names (null for device-only requests); issueUserIdToken(userId) answers with a new
 * user id token for that user, which the SDK's MSL client then keeps for the user id the request
 * was sent as.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Call {
    public static final String USER_ID_TOKEN_HEADER = "X-Msl-User-Id-Token";
    public static final String PROFILE_GUID_HEADER = "X-Netflix-Internal-Profile-Guid";

    public final String operationName;
    public final JSONObject variables;
    private final Map<String, List<String>> requestHeaders;
    private final ServerState state;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();

    Call(String operationName, JSONObject variables, Map<String, List<String>> requestHeaders, ServerState state) {
        this.operationName = operationName;
        this.variables = variables;
        this.requestHeaders = requestHeaders;
        this.state = state;
    }

    /** The first value of a request header (names compared case-insensitively), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> header : requestHeaders.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    public String userId() {
        String token = header(USER_ID_TOKEN_HEADER);
        return token == null ? null : state.userForToken(token);
    }

    public String profileGuid() {
        return header(PROFILE_GUID_HEADER);
    }

    public void issueUserIdToken(String userId) {
        responseHeaders.put(USER_ID_TOKEN_HEADER, state.newUserIdToken(userId));
    }
}

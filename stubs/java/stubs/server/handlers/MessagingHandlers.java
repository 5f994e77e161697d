/*
 * Server stand-in (see LocalServer): push consents (mutation NgpRegisterPushConsent,
 * NgpRevokePushConsent). A registration keeps the device's push token in the feature state
 * "pushConsent", with the caller's user (null for a device-only request) and the app version; a
 * revoke removes it. Each answers one info whose success tells whether it took effect: a revoke of a
 * token with no consent kept is not a success.
 */
package stubs.server.handlers;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Dispatcher;
import stubs.server.GraphQLError;

public final class MessagingHandlers {
    private MessagingHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("NgpRegisterPushConsent", (call, state) -> {
            String token = call.variables.getString("pushDeviceToken");
            if (token.isBlank()) {
                throw new GraphQLError("pushDeviceToken must not be blank");
            }
            state.feature("pushConsent").put(token, new JSONObject().put("userId", call.userId() == null ? JSONObject.NULL : call.userId())
                    .put("appVersion", call.variables.getString("appVersion")));
            return new JSONObject().put("registerPushConsent", infos(true));
        });
        dispatcher.on("NgpRevokePushConsent", (call, state) -> {
            boolean removed = state.feature("pushConsent").remove(call.variables.getString("pushDeviceToken")) != null;
            return new JSONObject().put("revokePushConsent", infos(removed));
        });
    }

    private static JSONObject infos(boolean success) throws Exception {
        return new JSONObject().put("infos", new JSONArray().put(new JSONObject().put("success", success)));
    }
}

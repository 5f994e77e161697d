/*
 * Server stand-in (see LocalServer): the SDK configuration (query NgpSdkConfig). The answer comes
 * from the data file's "sdkConfig" settings and the device the request describes: the remote debug
 * logger is on for the device models listed in "remoteDebugLoggerModels". Each device's last
 * parameters (params.androidParams) are kept in the feature state "sdkConfig" under its
 * manufacturer and model.
 */
package stubs.server.handlers;

import org.json.JSONObject;

import stubs.server.Dispatcher;

public final class SdkConfigHandlers {
    private SdkConfigHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("NgpSdkConfig", (call, state) -> {
            JSONObject params = call.variables.optJSONObject("params");
            JSONObject device = params == null ? null : params.optJSONObject("androidParams");
            if (device == null) {
                device = new JSONObject();
            }
            JSONObject settings = state.data().getJSONObject("sdkConfig");
            String model = device.optString("modelName", "");
            state.feature("sdkConfig").put(device.optString("manufacturer", "") + "/" + model, device.toString());
            JSONObject android = new JSONObject()
                    .put("isDeviceIdTokenDisabled", settings.getBoolean("isDeviceIdTokenDisabled"))
                    .put("isSharedLogoutDisabled", settings.getBoolean("isSharedLogoutDisabled"))
                    .put("isSsoDisabled", settings.getBoolean("isSsoDisabled"))
                    .put("ssoRevokedAppPackages", settings.getJSONArray("ssoRevokedAppPackages"));
            boolean remoteDebug = false;
            for (int i = 0; i < settings.getJSONArray("remoteDebugLoggerModels").length(); i++) {
                remoteDebug |= settings.getJSONArray("remoteDebugLoggerModels").getString(i).equals(model);
            }
            return new JSONObject().put("ngpSdkConfig", new JSONObject()
                    .put("androidSdkConfig", android)
                    .put("isRemoteDebugLoggerEnabled", remoteDebug));
        });
    }
}

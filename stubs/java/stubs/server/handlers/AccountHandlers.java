/*
 * Server stand-in (see LocalServer): the account operations. Accounts and their profiles come from
 * the data file ("accounts"; a profile with a "pin" is PIN-locked, "handle" is its public handle);
 * what the server gives out is kept in the feature state "account": SSO tokens (token -> account
 * owner guid), each profile's gamer profile id, logging id, gamer access tokens and NGP token (the
 * game access check's), and the handles set since the start. The caller is the profile its MSL user id token names: sign-in (password or
 * SSO token) answers with a token for the account owner's profile, a profile switch with one for
 * the chosen profile, and logout revokes the caller's tokens.
 */
package stubs.server.handlers;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Call;
import stubs.server.Dispatcher;
import stubs.server.GraphQLError;
import stubs.server.ServerState;

public final class AccountHandlers {
    private AccountHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("NgpLogin", (call, state) -> {
            JSONObject credentials = call.variables.getJSONObject("credentials");
            String loginId = credentials.getString("userLoginId").trim();
            JSONObject account = findAccount(state, loginId);
            JSONObject result;
            if (account == null) {
                result = new JSONObject().put("__typename", "LoginFailure")
                        .put("cause", loginId.contains("@") ? "INCORRECT_USER_LOGIN_ID" : "INCORRECT_PHONE_NUMBER");
            } else if (!account.getString("password").equals(credentials.getString("password"))) {
                result = new JSONObject().put("__typename", "LoginFailure").put("cause", "INCORRECT_PASSWORD");
            } else {
                call.issueUserIdToken(ownerProfile(account).getString("guid"));
                result = new JSONObject().put("__typename", "LoginSuccess")
                        .put("account", accountJson(state, account, call.variables.getString("avatarDimension")));
            }
            return new JSONObject().put("ngpLogin", result);
        });

        dispatcher.on("NgpSSOLogin", (call, state) -> {
            String ownerGuid = (String) ssoTokens(state).get(call.variables.getString("ssoToken"));
            JSONObject account = ownerGuid == null ? null : state.accountOf(ownerGuid);
            JSONObject result;
            if (account == null) {
                result = new JSONObject().put("__typename", "NGPSSOLoginFailure").put("cause", "TOKEN_INVALID")
                        .put("localizedString", new JSONObject().put("value", "This sign-in link is no longer valid."));
            } else {
                call.issueUserIdToken(ownerProfile(account).getString("guid"));
                result = new JSONObject().put("__typename", "NGPSSOLoginSuccess")
                        .put("account", accountJson(state, account, call.variables.getString("avatarDimension")));
            }
            return new JSONObject().put("ngpSSOLogin", result);
        });

        dispatcher.on("NgpCreateSSOToken", (call, state) -> {
            JSONObject account = callerAccount(call, state);
            String token = UUID.randomUUID().toString();
            ssoTokens(state).put(token, account.getString("ownerGuid"));
            return new JSONObject().put("createSSOToken", token);
        });

        // An auto-login token for the account page (scope from the request), kept with the caller's account.
        dispatcher.on("createAutoLoginToken", (call, state) -> {
            JSONObject account = callerAccount(call, state);
            String token = call.variables.getString("tokenScope") + "-" + UUID.randomUUID();
            state.feature("autoLoginTokens").put(token, account.getString("ownerGuid"));
            return new JSONObject().put("createAutoLoginToken", token);
        });

        dispatcher.on("NgpLogout", (call, state) -> {
            String userId = call.userId();
            JSONObject result;
            if (userId == null) {
                result = new JSONObject().put("__typename", "NGPLogoutFailure").put("reason", "NOT_SIGNED_IN");
            } else {
                state.revokeUserIdTokens(userId);
                result = new JSONObject().put("__typename", "NGPLogoutSuccess").put("message", "Signed out " + userId);
            }
            return new JSONObject().put("ngpLogout", result);
        });

        dispatcher.on("RefreshAccount", (call, state) ->
                new JSONObject().put("account", accountJson(state, callerAccount(call, state), call.variables.getString("avatarDimension"))));

        dispatcher.on("ProfileSwitch", (call, state) -> {
            JSONObject account = callerAccount(call, state);
            String target = call.variables.getString("profileGuid");
            String pin = call.variables.isNull("profileAccessPin") ? null : call.variables.optString("profileAccessPin", null);
            JSONObject profile = profileOf(account, target);
            String reason = null;
            if (profile == null) {
                reason = "PROFILE_DELETED";
            } else if (profile.has("pin") && (pin == null || pin.isEmpty())) {
                reason = "PROFILE_ACCESS_PIN_NOT_SUPPLIED";
            } else if (profile.has("pin") && !profile.getString("pin").equals(pin)) {
                reason = "PROFILE_ACCESS_PIN_INCORRECT";
            }
            JSONObject result;
            if (reason != null) {
                result = new JSONObject().put("__typename", "NGPProfileSwitchFailure").put("reason", reason)
                        .put("localizedString", new JSONObject().put("value", reason.equals("PROFILE_DELETED")
                                ? "This profile no longer exists." : "Enter the profile's PIN."));
            } else {
                Map<String, Object> accountState = state.feature("account");
                String gamerProfileId = (String) accountState.computeIfAbsent("gamerProfileId:" + target, key -> "GP-" + UUID.randomUUID());
                String loggingId = (String) accountState.computeIfAbsent("loggingId:" + target, key -> "LOG-" + UUID.randomUUID());
                String accessToken = "GAT-" + UUID.randomUUID();
                accountState.put("gamerAccessToken:" + accessToken, target);
                call.issueUserIdToken(target);
                result = new JSONObject().put("__typename", "NGPProfileSwitchSuccess")
                        .put("accessToken", new JSONObject().put("token", accessToken))
                        .put("ngpProfile", new JSONObject().put("id", gamerProfileId).put("loggingId", loggingId))
                        .put("ngpAuthenticatedUser", new JSONObject().put("id", profile.getString("userId")));
            }
            return new JSONObject().put("ngpProfileSwitch", result);
        });

        // The game access check: the gamer access token names the profile. A profile the data file
        // denies ("ngpAccessDenied": the action) is refused; any other gets a renewed gamer access
        // token and an NGP token, kept for the profile.
        dispatcher.on("NgpCheckAccess", (call, state) -> {
            Map<String, Object> accountState = state.feature("account");
            String guid = (String) accountState.get("gamerAccessToken:" + call.variables.optString("gamerAccessToken"));
            if (guid == null) {
                throw new GraphQLError("Unknown gamer access token");
            }
            JSONObject profile = profileOf(state.accountOf(guid), guid);
            JSONObject result;
            if (profile.has("ngpAccessDenied")) {
                result = new JSONObject().put("__typename", "NGPAccessDeniedError").put("action", profile.getString("ngpAccessDenied"))
                        .put("localizedString", new JSONObject().put("value", "This profile can't play this game."));
            } else {
                String accessToken = "GAT-" + UUID.randomUUID();
                accountState.put("gamerAccessToken:" + accessToken, guid);
                String ngpToken = "NGP-" + UUID.randomUUID();
                accountState.put("ngpToken:" + guid, ngpToken);
                result = new JSONObject().put("__typename", "NGPAccess")
                        .put("renewedAccessToken", new JSONObject().put("token", accessToken))
                        .put("limits", new JSONObject().put("__typename", "NGPLimits").put("ngpToken", ngpToken));
            }
            return new JSONObject().put("ngpCheckAccess", result);
        });

        dispatcher.on("upiHandleAvailability", (call, state) -> {
            String handle = call.variables.getString("handle");
            String refusal = handleRefusal(state, handle);
            JSONObject result;
            if (refusal == null) {
                result = new JSONObject().put("__typename", "UPIHandleAvailable")
                        .put("localizedDescription", localized(handle + " is available"));
            } else {
                result = new JSONObject().put("__typename", "UPIHandleUnavailableError").put("alert", alert(refusal, handle));
            }
            return new JSONObject().put("upiHandleAvailability", result);
        });

        dispatcher.on("upiSetHandle", (call, state) -> {
            String handle = call.variables.getString("handle");
            JSONObject profile = profileOf(callerAccount(call, state), call.userId());
            String refusal = handleRefusal(state, handle);
            JSONObject result;
            if (refusal == null) {
                state.feature("account").put("handle:" + profile.getString("guid"), handle);
                result = new JSONObject().put("__typename", "UPISetHandleSuccess")
                        .put("handle", new JSONObject().put("__typename", "UPIHandle").put("fullHandle", handle));
            } else {
                result = new JSONObject().put("__typename", refusal.equals("HANDLE_UNAVAILABLE")
                        ? "UPIHandleUnavailableError" : "UPIHandleValidationError").put("alert", alert(refusal, handle));
            }
            return new JSONObject().put("upiSetHandle", result);
        });

        dispatcher.on("NgpPublicUsers", (call, state) -> {
            JSONArray ids = call.variables.getJSONArray("userIds");
            JSONArray users = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                String userId = ids.getString(i);
                JSONObject profile = profileByUserId(state, userId);
                if (profile == null) {
                    users.put(new JSONObject().put("__typename", "NGPPublicUserNotFoundError").put("userId", userId)
                            .put("localizedDescription", localized("No player " + userId)));
                } else {
                    String handle = handleOf(state, profile);
                    users.put(new JSONObject().put("__typename", "NGPPublicUser").put("id", userId)
                            .put("publicIdentity", new JSONObject().put("__typename", "UPIPublicIdentity")
                                    .put("handle", handle == null ? JSONObject.NULL : new JSONObject().put("fullHandle", handle))));
                }
            }
            return new JSONObject().put("ngpPublicUsers", users);
        });

        dispatcher.on("NgpLoginConfiguration", (call, state) -> {
            JSONObject config = state.data().getJSONObject("loginConfiguration");
            JSONArray countries = new JSONArray();
            JSONArray seeded = state.data().getJSONArray("countries");
            for (int i = 0; i < seeded.length(); i++) {
                JSONObject country = seeded.getJSONObject(i);
                countries.put(new JSONObject().put("phoneCodePrefix", country.getString("phoneCodePrefix"))
                        .put("code", country.getString("code")).put("name", new JSONObject().put("value", country.getString("name"))));
            }
            return new JSONObject().put("ngpLoginConfiguration", config).put("countries", countries);
        });
    }

    private static Map<String, Object> ssoTokens(ServerState state) {
        return state.feature("ssoTokens");
    }

    /** The account signed in by the caller's MSL user id token. */
    private static JSONObject callerAccount(Call call, ServerState state) throws Exception {
        String userId = call.userId();
        JSONObject account = userId == null ? null : state.accountOf(userId);
        if (account == null) {
            throw new GraphQLError("Not signed in");
        }
        return account;
    }

    private static JSONObject findAccount(ServerState state, String loginId) throws Exception {
        JSONArray accounts = state.data().getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("email").equalsIgnoreCase(loginId) || account.optString("phone").equals(loginId)) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject profileByUserId(ServerState state, String userId) throws Exception {
        JSONArray accounts = state.data().getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONArray profiles = accounts.getJSONObject(i).getJSONArray("profiles");
            for (int j = 0; j < profiles.length(); j++) {
                if (profiles.getJSONObject(j).getString("userId").equals(userId)) {
                    return profiles.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static JSONObject ownerProfile(JSONObject account) throws Exception {
        JSONArray profiles = account.getJSONArray("profiles");
        for (int i = 0; i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).optBoolean("isAccountOwner")) {
                return profiles.getJSONObject(i);
            }
        }
        return profiles.getJSONObject(0);
    }

    private static JSONObject profileOf(JSONObject account, String guid) throws Exception {
        JSONArray profiles = account.getJSONArray("profiles");
        for (int i = 0; i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).getString("guid").equals(guid)) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    private static String handleOf(ServerState state, JSONObject profile) throws Exception {
        Object set = state.feature("account").get("handle:" + profile.getString("guid"));
        return set != null ? (String) set : profile.optString("handle", null);
    }

    /** Why a handle can't be had (the alert's error code), or null when it is free. */
    private static String handleRefusal(ServerState state, String handle) throws Exception {
        JSONObject rules = state.data().getJSONObject("handleConfiguration");
        if (handle.length() < rules.getInt("handleMinLength") || handle.length() > rules.getInt("handleMaxLength")
                || !handle.matches(rules.getString("handlePattern"))) {
            return "HANDLE_INVALID";
        }
        JSONArray accounts = state.data().getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONArray profiles = accounts.getJSONObject(i).getJSONArray("profiles");
            for (int j = 0; j < profiles.length(); j++) {
                if (handle.equalsIgnoreCase(handleOf(state, profiles.getJSONObject(j)))) {
                    return "HANDLE_UNAVAILABLE";
                }
            }
        }
        return null;
    }

    private static JSONObject localized(String value) throws Exception {
        return new JSONObject().put("__typename", "LocalizedString").put("value", value);
    }

    private static JSONObject alert(String errorCode, String handle) throws Exception {
        return new JSONObject().put("__typename", "AlertDialog")
                .put("title", localized(errorCode.equals("HANDLE_UNAVAILABLE") ? "Handle taken" : "Handle not allowed"))
                .put("message", localized(handle + (errorCode.equals("HANDLE_UNAVAILABLE") ? " is already taken." : " does not follow the handle rules.")))
                .put("errorCode", errorCode)
                .put("dismissAction", new JSONObject().put("label", localized("OK")))
                .put("secondaryAction", JSONObject.NULL);
    }

    private static JSONObject accountJson(ServerState state, JSONObject account, String avatarDimension) throws Exception {
        JSONObject rules = state.data().getJSONObject("handleConfiguration");
        JSONArray profiles = new JSONArray();
        JSONArray seeded = account.getJSONArray("profiles");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject p = seeded.getJSONObject(i);
            String handle = handleOf(state, p);
            profiles.put(new JSONObject()
                    .put("__typename", "Profile")
                    .put("guid", p.getString("guid"))
                    .put("userId", p.getString("userId"))
                    .put("name", p.getString("name"))
                    .put("isAccountOwner", p.optBoolean("isAccountOwner"))
                    .put("isKids", p.optBoolean("isKids"))
                    .put("isPinLocked", p.has("pin"))
                    .put("primaryLanguage", p.optString("primaryLanguage", null))
                    .put("avatar", new JSONObject().put("url", "/avatars/" + p.getString("avatar") + "/" + avatarDimension + ".png"))
                    .put("publicIdentity", new JSONObject().put("handle", handle == null ? JSONObject.NULL : new JSONObject().put("fullHandle", handle)))
                    .put("publicIdentityConfiguration", new JSONObject().put("__typename", "UPIConfiguration")
                            .put("handleConfiguration", new JSONObject().put("__typename", "UPIHandleConfiguration")
                                    .put("handleMinLength", rules.getInt("handleMinLength"))
                                    .put("handleMaxLength", rules.getInt("handleMaxLength"))
                                    .put("handlePattern", rules.getString("handlePattern"))
                                    .put("isHandleRequired", rules.getBoolean("isHandleRequired")))));
        }
        return new JSONObject().put("__typename", "Account").put("ownerGuid", account.getString("ownerGuid")).put("profiles", profiles);
    }
}

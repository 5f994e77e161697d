/*
 * Server stand-in (see LocalServer): the server's in-memory state. data() is the data file
 * (stubs/server/data.json: accounts with profiles, SDK config settings, ...) as loaded at start;
 * feature(name) is a map each feature's handlers keep their own state in; the MSL user id tokens
 * issued so far map to their users; loggedEvents() are the logged events received.
 */
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerState {
    private final JSONObject data;
    private final Map<String, Map<String, Object>> features = new ConcurrentHashMap<>();
    private final Map<String, String> userIdTokens = new ConcurrentHashMap<>();
    private final List<JSONObject> loggedEvents = new ArrayList<>();

    ServerState(Path dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    public JSONObject data() {
        return data;
    }

    public Map<String, Object> feature(String name) {
        return features.computeIfAbsent(name, key -> new ConcurrentHashMap<>());
    }

    /** Keeps a batch of logged events sent to the path; each kept entry gets the path under "path". */
    synchronized int logEvents(String path, JSONArray events) throws JSONException {
        for (int i = 0; i < events.length(); i++) {
            loggedEvents.add(new JSONObject(events.getJSONObject(i).toString()).put("path", path));
        }
        return events.length();
    }

    /** The logged events received so far, oldest first. */
    public synchronized List<JSONObject> loggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    /** The account whose owner or one of whose profiles has this guid, or null. */
    public JSONObject accountOf(String guid) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("ownerGuid").equals(guid)) {
                return account;
            }
            JSONArray profiles = account.getJSONArray("profiles");
            for (int j = 0; j < profiles.length(); j++) {
                if (profiles.getJSONObject(j).getString("guid").equals(guid)) {
                    return account;
                }
            }
        }
        return null;
    }

    String newUserIdToken(String userId) {
        String token = UUID.randomUUID().toString();
        userIdTokens.put(token, userId);
        return token;
    }

    String userForToken(String token) {
        return userIdTokens.get(token);
    }

    /** Forgets the user id tokens of this user (sign-out). */
    public void revokeUserIdTokens(String userId) {
        userIdTokens.values().removeIf(userId::equals);
    }
}

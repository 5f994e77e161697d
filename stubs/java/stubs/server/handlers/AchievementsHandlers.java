/*
 * Server stand-in (see LocalServer): achievements. The definitions come from the data file's
 * "achievements" list (an "archived" one can no longer be unlocked, a "hidden" one is hidden while
 * locked); each profile's unlocks are kept in the feature state "achievements" (profile guid ->
 * achievement name -> unlock time in epoch milliseconds) and their read receipts in the feature
 * state "achievementsRead" (profile guid -> achievement name -> time the player was notified).
 * Operations: query Achievements (the definitions with the calling profile's state), mutation
 * unlockAchievements (unlocks the named achievements for the calling profile, once: a repeated
 * unlock keeps the first time) and mutation markAchievementsAsRead (records that the player was
 * notified of unlocked achievements; a locked one is refused).
 */
package stubs.server.handlers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Call;
import stubs.server.Dispatcher;
import stubs.server.GraphQLError;
import stubs.server.ServerState;

public final class AchievementsHandlers {
    private AchievementsHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("Achievements", (call, state) -> {
            Map<String, Long> unlocks = unlocksOf(call, state);
            Map<String, Long> reads = readsOf(call, state);
            JSONArray list = new JSONArray();
            JSONArray definitions = definitions(state);
            for (int i = 0; i < definitions.length(); i++) {
                JSONObject definition = definitions.getJSONObject(i);
                if (definition.optBoolean("archived")) {
                    continue;
                }
                String name = definition.getString("name");
                Long unlockedAt = unlocks.get(name);
                JSONObject status = unlockedAt != null
                        ? new JSONObject().put("__typename", "NGPAchievement_Unlocked").put("unlockedAt", unlockedAt)
                                .put("markedReadAt", reads.containsKey(name) ? reads.get(name) : JSONObject.NULL)
                        : new JSONObject().put("__typename", "NGPAchievement_Locked").put("isHidden", definition.optBoolean("hidden"));
                list.put(new JSONObject()
                        .put("__typename", "NGPAchievement")
                        .put("name", name)
                        .put("definition", new JSONObject()
                                .put("__typename", "NGPAchievement_Definition")
                                .put("title", definition.getString("title"))
                                .put("lockedDescription", definition.getString("lockedDescription"))
                                .put("lockedIconUrl", definition.optString("lockedIconUrl", null))
                                .put("unlockedDescription", definition.getString("unlockedDescription"))
                                .put("unlockedIconUrl", definition.optString("unlockedIconUrl", null))
                                .put("createdAt", definition.getLong("createdAt")))
                        .put("status", status));
            }
            return new JSONObject().put("ngpAchievements", list);
        });

        dispatcher.on("unlockAchievements", (call, state) -> {
            Map<String, Long> unlocks = unlocksOf(call, state);
            JSONArray input = call.variables.getJSONArray("input");
            JSONArray results = new JSONArray();
            for (int i = 0; i < input.length(); i++) {
                JSONObject unlock = input.getJSONObject(i);
                String name = unlock.getString("achievementName");
                JSONObject definition = definition(state, name);
                if (definition == null) {
                    results.put(new JSONObject().put("__typename", "NGPAchievement_UnknownAchievementError")
                            .put("achievementName", name).put("message", "No achievement named " + name));
                } else if (definition.optBoolean("archived")) {
                    results.put(new JSONObject().put("__typename", "NGPAchievement_ArchivedAchievementError")
                            .put("achievementName", name).put("message", "Achievement " + name + " is archived"));
                } else {
                    Long unlockedAt = unlocks.computeIfAbsent(name, key -> System.currentTimeMillis());
                    results.put(new JSONObject().put("__typename", "NGPAchievement_UnlockSuccess")
                            .put("achievementName", name)
                            .put("idempotentKey", unlock.getString("idempotentKey"))
                            .put("unlockedAt", unlockedAt));
                }
            }
            return new JSONObject().put("ngpAchievement_unlock", results);
        });

        dispatcher.on("markAchievementsAsRead", (call, state) -> {
            Map<String, Long> unlocks = unlocksOf(call, state);
            Map<String, Long> reads = readsOf(call, state);
            JSONArray input = call.variables.getJSONArray("input");
            JSONArray results = new JSONArray();
            for (int i = 0; i < input.length(); i++) {
                JSONObject read = input.getJSONObject(i);
                String name = read.getString("achievementName");
                if (definition(state, name) == null) {
                    results.put(new JSONObject().put("__typename", "NGPAchievement_UnknownAchievementError")
                            .put("achievementName", name).put("message", "No achievement named " + name));
                } else if (!unlocks.containsKey(name)) {
                    results.put(new JSONObject().put("__typename", "NGPAchievement_AchievementLockedError")
                            .put("achievementName", name).put("message", "Achievement " + name + " is locked"));
                } else {
                    Long readAt = reads.computeIfAbsent(name, key -> System.currentTimeMillis());
                    results.put(new JSONObject().put("__typename", "NGPAchievement_MarkAsReadSuccess")
                            .put("achievementName", name)
                            .put("idempotentKey", read.getString("idempotentKey"))
                            .put("readAt", readAt));
                }
            }
            return new JSONObject().put("ngpAchievement_unlockedMarkAsRead", results);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> readsOf(Call call, ServerState state) throws GraphQLError {
        unlocksOf(call, state);
        return (Map<String, Long>) state.feature("achievementsRead").computeIfAbsent(call.profileGuid(), key -> new ConcurrentHashMap<String, Long>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> unlocksOf(Call call, ServerState state) throws GraphQLError {
        String profileGuid = call.profileGuid();
        if (profileGuid == null) {
            throw new GraphQLError("Achievements need a profile");
        }
        return (Map<String, Long>) state.feature("achievements").computeIfAbsent(profileGuid, key -> new ConcurrentHashMap<String, Long>());
    }

    private static JSONArray definitions(ServerState state) throws Exception {
        JSONArray definitions = state.data().optJSONArray("achievements");
        return definitions == null ? new JSONArray() : definitions;
    }

    private static JSONObject definition(ServerState state, String name) throws Exception {
        JSONArray definitions = definitions(state);
        for (int i = 0; i < definitions.length(); i++) {
            if (definitions.getJSONObject(i).getString("name").equals(name)) {
                return definitions.getJSONObject(i);
            }
        }
        return null;
    }
}

/*
 * Server stand-in (see LocalServer): stats (mutation SubmitStatsBatch, query
 * GetAggregatedStatValue). The stat definitions come from the data file ("stats": name,
 * aggregation sum | max | min | count | latest, archived). Each profile's submitted values are kept
 * in the feature state "stats" under "<profile guid>/<stat name>", in the order they came; a value
 * whose idempotency key was seen before for that profile is not counted again. The aggregate is
 * computed from the kept values on every request (LeaderboardHandlers ranks players by it).
 * The caller is the profile the request names (profile header, else the MSL user).
 */
package stubs.server.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Call;
import stubs.server.Dispatcher;
import stubs.server.GraphQLError;
import stubs.server.ServerState;

public final class StatsHandlers {
    private StatsHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("SubmitStatsBatch", (call, state) -> {
            JSONObject profile = callerProfile(call, state);
            JSONArray inputs = call.variables.getJSONArray("statsArray");
            JSONArray outcomes = new JSONArray();
            for (int i = 0; i < inputs.length(); i++) {
                outcomes.put(submit(state, profile.getString("guid"), inputs.getJSONObject(i)));
            }
            return new JSONObject().put("ngpStat_submitStatValues", outcomes);
        });
        dispatcher.on("GetAggregatedStatValue", (call, state) -> {
            JSONObject profile = callerProfile(call, state);
            String name = call.variables.getString("aggregatedStatName");
            JSONObject outcome;
            if (definition(state, name) == null) {
                outcome = new JSONObject().put("__typename", "NGPStat_UnknownStatDefinitionError");
            } else {
                Long aggregate = aggregate(state, profile.getString("guid"), name);
                outcome = aggregate == null
                        ? new JSONObject().put("__typename", "NGPStat_StatValueNotFoundError")
                        : new JSONObject().put("__typename", "NGPStat_StatValueSuccess")
                                .put("statDefinitionName", name).put("aggregatedStatValue", aggregate);
            }
            return new JSONObject().put("ngpStat_aggregatedStatValue", outcome);
        });
    }

    private static JSONObject submit(ServerState state, String profileGuid, JSONObject input) throws Exception {
        String name = input.getString("statDefinitionName");
        JSONObject definition = definition(state, name);
        if (definition == null) {
            return new JSONObject().put("__typename", "NGPStat_UnknownStatDefinitionError");
        }
        if (definition.optBoolean("archived")) {
            return new JSONObject().put("__typename", "NGPStat_ArchivedStatDefinitionError");
        }
        long value = input.getLong("statValue");
        Map<String, Object> stats = state.feature("stats");
        String key = input.optString("idempotentKey", "");
        if (key.isEmpty() || stats.putIfAbsent("key:" + profileGuid + "/" + key, name) == null) {
            values(state, profileGuid, name).add(value);
        }
        return new JSONObject().put("__typename", "NGPStat_SubmitStatValueSuccess")
                .put("statDefinitionName", name)
                .put("statValue", value)
                .put("aggregatedStatValue", aggregate(state, profileGuid, name));
    }

    @SuppressWarnings("unchecked")
    private static List<Long> values(ServerState state, String profileGuid, String name) {
        return (List<Long>) state.feature("stats").computeIfAbsent(profileGuid + "/" + name, key -> new ArrayList<Long>());
    }

    static JSONObject definition(ServerState state, String name) throws Exception {
        JSONArray definitions = state.data().getJSONObject("stats").getJSONArray("definitions");
        for (int i = 0; i < definitions.length(); i++) {
            if (definitions.getJSONObject(i).getString("name").equals(name)) {
                return definitions.getJSONObject(i);
            }
        }
        return null;
    }

    /** The profile's aggregate of the stat, or null when it submitted no value of it. */
    static Long aggregate(ServerState state, String profileGuid, String name) throws Exception {
        JSONObject definition = definition(state, name);
        List<Long> values = values(state, profileGuid, name);
        if (definition == null || values.isEmpty()) {
            return null;
        }
        long result = values.get(0);
        for (long value : values.subList(1, values.size())) {
            switch (definition.getString("aggregation")) {
                case "sum": result += value; break;
                case "max": result = Math.max(result, value); break;
                case "min": result = Math.min(result, value); break;
                case "latest": result = value; break;
                default: break;
            }
        }
        return definition.getString("aggregation").equals("count") ? values.size() : result;
    }

    /** The caller's profile: the one the request's profile header names, else the MSL user's. */
    static JSONObject callerProfile(Call call, ServerState state) throws Exception {
        String guid = call.profileGuid() != null ? call.profileGuid() : call.userId();
        JSONObject profile = guid == null ? null : profile(state, guid);
        if (profile == null) {
            throw new GraphQLError("Not signed in");
        }
        return profile;
    }

    static JSONObject profile(ServerState state, String guid) throws Exception {
        JSONObject account = state.accountOf(guid);
        JSONArray profiles = account == null ? new JSONArray() : account.getJSONArray("profiles");
        for (int i = 0; i < profiles.length(); i++) {
            if (profiles.getJSONObject(i).getString("guid").equals(guid)) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }
}

/*
 * Server stand-in (see LocalServer): leaderboards (queries LeaderboardInfo, LeaderboardTopEntries,
 * LeaderboardPlayerCenteredEntries, LeaderboardCurrentPlayerEntry, LeaderboardMoreEntriesForward,
 * LeaderboardMoreEntriesBackward, each also as …PrevOccurrence). A leaderboard of the data file
 * ("leaderboards": name, stat, startDate, nextStartDate, entries, previousOccurrence) ranks the
 * entries it keeps for other players together with every profile's aggregate of its stat, as the
 * stats handlers compute it from the submitted values; the previous occurrence answers from its own
 * kept entries only. Entries go by score, highest first; equal scores share a rank. Cursors name an
 * entry's position; moreEntries pages forward (first/after) or back (last/before) from one. An
 * unknown leaderboard, or one without a previous occurrence, answers NGPLeaderboardNotFoundError.
 */
package stubs.server.handlers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Call;
import stubs.server.Dispatcher;
import stubs.server.ServerState;

public final class LeaderboardHandlers {
    private static final String CURSOR_PREFIX = "position:";

    private LeaderboardHandlers() {
    }

    private interface Body {
        /** Fills the NGPLeaderboard answer for these ranked entries and the caller's player id. */
        void fill(JSONObject leaderboard, JSONObject occurrence, List<JSONObject> ranked, String playerId, Call call) throws Exception;
    }

    public static void register(Dispatcher dispatcher) {
        on(dispatcher, "LeaderboardInfo", (board, occurrence, ranked, playerId, call) -> board
                .put("totalPlayerEntries", ranked.size())
                .put("recurringState", new JSONObject().put("__typename", "NGPLeaderboard_RecurringState")
                        .put("startDate", occurrence.getString("startDate"))
                        .put("nextStartDate", occurrence.has("nextStartDate") ? occurrence.get("nextStartDate") : JSONObject.NULL)));
        on(dispatcher, "LeaderboardCurrentPlayerEntry", (board, occurrence, ranked, playerId, call) -> {
            JSONObject entry = null;
            for (JSONObject candidate : ranked) {
                if (candidate.getJSONObject("player").getString("id").equals(playerId)) {
                    entry = candidate;
                }
            }
            board.put("currentPlayerEntry", entry == null ? JSONObject.NULL : entry);
        });
        on(dispatcher, "LeaderboardTopEntries", (board, occurrence, ranked, playerId, call) -> board
                .put("topEntries", connection(ranked, 0, call.variables.getInt("maxEntries"))));
        on(dispatcher, "LeaderboardPlayerCenteredEntries", (board, occurrence, ranked, playerId, call) -> {
            int max = call.variables.getInt("maxEntries");
            int index = -1;
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).getJSONObject("player").getString("id").equals(playerId)) {
                    index = i;
                }
            }
            // A window of max entries with the player in the middle, moved inside the list at its ends.
            int from = index < 0 ? 0 : Math.max(0, Math.min(index - (max - 1) / 2, ranked.size() - max));
            board.put("playerCentricEntries", index < 0 ? connection(ranked, 0, 0) : connection(ranked, from, from + max));
        });
        on(dispatcher, "LeaderboardMoreEntriesForward", (board, occurrence, ranked, playerId, call) -> {
            int after = position(call.variables.optString("after", null), 0);
            int first = call.variables.optInt("first", ranked.size());
            board.put("moreEntries", connection(ranked, after, after + first));
        });
        on(dispatcher, "LeaderboardMoreEntriesBackward", (board, occurrence, ranked, playerId, call) -> {
            int before = position(call.variables.optString("before", null), ranked.size() + 1) - 1;
            int last = call.variables.optInt("last", ranked.size());
            board.put("moreEntries", connection(ranked, before - last, before));
        });
    }

    private static void on(Dispatcher dispatcher, String operation, Body body) {
        dispatcher.on(operation, (call, state) -> answer(call, state, false, body));
        dispatcher.on(operation + "PrevOccurrence",
                (call, state) -> answer(call, state, true, body));
    }

    private static JSONObject answer(Call call, ServerState state, boolean previous, Body body) throws Exception {
        JSONObject profile = StatsHandlers.callerProfile(call, state);
        String name = call.variables.getString("leaderboardName");
        JSONObject definition = find(state, name);
        JSONObject occurrence = definition == null ? null : previous ? definition.optJSONObject("previousOccurrence") : definition;
        JSONObject result;
        if (occurrence == null) {
            result = new JSONObject().put("__typename", "NGPLeaderboardNotFoundError");
        } else {
            result = new JSONObject().put("__typename", "NGPLeaderboard").put("name", name);
            List<JSONObject> ranked = rank(state, definition, occurrence, !previous);
            body.fill(result, occurrence, ranked, playerId(profile), call);
        }
        return new JSONObject().put(previous ? "ngpLeaderboard_previousOccurrence" : "ngpLeaderboard", result);
    }

    private static JSONObject find(ServerState state, String name) throws Exception {
        JSONArray boards = state.data().getJSONArray("leaderboards");
        for (int i = 0; i < boards.length(); i++) {
            if (boards.getJSONObject(i).getString("name").equals(name)) {
                return boards.getJSONObject(i);
            }
        }
        return null;
    }

    /** The occurrence's entries (with every profile's aggregate for the current one), ranked. */
    private static List<JSONObject> rank(ServerState state, JSONObject definition, JSONObject occurrence, boolean withProfiles) throws Exception {
        List<Object[]> scores = new ArrayList<>();
        JSONArray kept = occurrence.getJSONArray("entries");
        for (int i = 0; i < kept.length(); i++) {
            JSONObject entry = kept.getJSONObject(i);
            scores.add(new Object[] {entry.getString("playerId"), entry.optString("handle", null), entry.getLong("score")});
        }
        JSONArray accounts = state.data().getJSONArray("accounts");
        for (int i = 0; withProfiles && i < accounts.length(); i++) {
            JSONArray profiles = accounts.getJSONObject(i).getJSONArray("profiles");
            for (int j = 0; j < profiles.length(); j++) {
                JSONObject profile = profiles.getJSONObject(j);
                Long score = StatsHandlers.aggregate(state, profile.getString("guid"), definition.getString("stat"));
                if (score != null) {
                    scores.add(new Object[] {playerId(profile), handle(state, profile), score});
                }
            }
        }
        scores.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; i < scores.size(); i++) {
            Object[] score = scores.get(i);
            boolean tie = i > 0 && scores.get(i - 1)[2].equals(score[2]);
            long rank = tie ? ranked.get(i - 1).getLong("rank") : i + 1;
            JSONObject identity = score[1] == null ? null : new JSONObject().put("__typename", "UPIPublicIdentity")
                    .put("handle", new JSONObject().put("fullHandle", score[1]));
            ranked.add(new JSONObject().put("__typename", "NGPLeaderboard_Entry")
                    .put("position", i + 1)
                    .put("rank", rank)
                    .put("statValue", score[2])
                    .put("player", new JSONObject().put("__typename", "NGPPlayer").put("id", score[0])
                            .put("publicIdentity", identity == null ? JSONObject.NULL : identity)));
        }
        return ranked;
    }

    /** The entries from index from (inclusive) to to (exclusive), cut to the list, as a connection. */
    private static JSONObject connection(List<JSONObject> ranked, int from, int to) throws Exception {
        from = Math.max(0, Math.min(from, ranked.size()));
        to = Math.max(from, Math.min(to, ranked.size()));
        JSONArray edges = new JSONArray();
        for (JSONObject entry : ranked.subList(from, to)) {
            edges.put(new JSONObject().put("node", entry));
        }
        JSONObject pageInfo = new JSONObject().put("__typename", "PageInfo")
                .put("hasPreviousPage", from > 0)
                .put("hasNextPage", to < ranked.size())
                .put("startCursor", from < to ? CURSOR_PREFIX + (from + 1) : JSONObject.NULL)
                .put("endCursor", from < to ? CURSOR_PREFIX + to : JSONObject.NULL);
        return new JSONObject().put("__typename", "NGPLeaderboard_EntriesConnection").put("pageInfo", pageInfo).put("edges", edges);
    }

    private static int position(String cursor, int otherwise) {
        return cursor != null && cursor.startsWith(CURSOR_PREFIX) ? Integer.parseInt(cursor.substring(CURSOR_PREFIX.length())) : otherwise;
    }

    static String playerId(JSONObject profile) throws Exception {
        return profile.optString("userId", profile.getString("guid"));
    }

    /** The profile's game handle: the one set on this server, else the data file's. */
    private static String handle(ServerState state, JSONObject profile) throws Exception {
        Object set = state.feature("account").get("handle:" + profile.getString("guid"));
        return set != null ? (String) set : profile.optString("handle", null);
    }
}

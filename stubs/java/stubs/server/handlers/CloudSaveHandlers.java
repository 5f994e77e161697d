/*
 * Server stand-in (see LocalServer): cloud-save slots (query NgpProgressGetSlotIds,
 * NgpProgressReadSlot; mutation NgpProgressSaveSlot, NgpProgressDeleteSlot). Each profile's slots
 * are kept in the feature state "cloudSave" under "<profile guid>/<slot id>": the current snapshot
 * (id, creation time, Base64 data). A save or delete names the snapshot it was based on; when that
 * is not the slot's current snapshot (or a new slot is saved over one that exists), the answer is
 * a conflict carrying the current snapshot. A save whose CRC32 (of the Base64 text) does not match
 * its data, or a slot name outside the data file's limits ("cloudSave"), is a validation error;
 * reading a slot that does not exist answers null.
 */
package stubs.server.handlers;

import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.Call;
import stubs.server.Dispatcher;
import stubs.server.ServerState;

public final class CloudSaveHandlers {
    private CloudSaveHandlers() {
    }

    public static void register(Dispatcher dispatcher) {
        dispatcher.on("NgpProgressGetSlotIds", (call, state) -> {
            String prefix = StatsHandlers.callerProfile(call, state).getString("guid") + "/";
            JSONArray slots = new JSONArray();
            for (Map.Entry<String, Object> slot : new TreeMap<>(state.feature("cloudSave")).entrySet()) {
                if (slot.getKey().startsWith(prefix)) {
                    slots.put(new JSONObject().put("slotClientId", slot.getKey().substring(prefix.length()))
                            .put("currentSnapshot", new JSONObject().put("id", ((JSONObject) slot.getValue()).getString("id"))));
                }
            }
            return new JSONObject().put("ngpProgress_slots", slots);
        });
        dispatcher.on("NgpProgressReadSlot", (call, state) -> {
            String slotId = call.variables.getString("slotName");
            String invalid = validation(state, slotId);
            JSONObject snapshot = snapshots(call, state).get(slotId);
            Object result = invalid != null ? validationError(invalid)
                    : snapshot == null ? JSONObject.NULL
                    : new JSONObject().put("__typename", "NGPProgress_Slot").put("slotClientId", slotId)
                            .put("currentSnapshot", full(snapshot));
            return new JSONObject().put("ngpProgress_slot", result);
        });
        dispatcher.on("NgpProgressSaveSlot", (call, state) -> {
            String slotId = call.variables.getString("slotName");
            String basedOn = (call.variables.isNull("snapShotId") ? null : call.variables.getString("snapShotId"));
            String data = call.variables.getString("base64Data");
            String crc = call.variables.optString("crc", null);
            Map<String, JSONObject> slots = snapshots(call, state);
            JSONObject current = slots.get(slotId);
            String invalid = validation(state, slotId);
            if (invalid == null && crc != null && !crc.equals(crc32(data))) {
                invalid = "crc32 does not match the data";
            }
            if (invalid == null && data.length() > state.data().getJSONObject("cloudSave").getInt("maxSlotDataLength")) {
                invalid = "slot data is too large";
            }
            JSONObject result;
            if (invalid != null) {
                result = validationError(invalid);
            } else if (current == null ? basedOn != null : !current.getString("id").equals(basedOn)) {
                result = conflict(current);
            } else {
                JSONObject snapshot = new JSONObject()
                        .put("id", "snapshot-" + state.feature("cloudSave").size() + "-" + System.nanoTime())
                        .put("createTimestamp", String.valueOf(System.currentTimeMillis()))
                        .put("base64Data", data);
                state.feature("cloudSave").put(key(call, state, slotId), snapshot);
                result = new JSONObject().put("__typename", "NGPProgress_SaveSlotSuccess")
                        .put("slot", new JSONObject().put("slotClientId", slotId).put("currentSnapshot",
                                new JSONObject().put("__typename", "NGPProgress_Snapshot")
                                        .put("id", snapshot.getString("id"))
                                        .put("createTimestamp", snapshot.getString("createTimestamp"))));
            }
            return new JSONObject().put("ngpProgress_saveSlot", result);
        });
        dispatcher.on("NgpProgressDeleteSlot", (call, state) -> {
            String slotId = call.variables.getString("slotName");
            String basedOn = (call.variables.isNull("snapShotId") ? null : call.variables.getString("snapShotId"));
            JSONObject current = snapshots(call, state).get(slotId);
            String invalid = validation(state, slotId);
            JSONObject result;
            if (invalid != null) {
                result = validationError(invalid);
            } else if (current != null && !current.getString("id").equals(basedOn)) {
                result = conflict(current);
            } else {
                state.feature("cloudSave").remove(key(call, state, slotId));
                result = new JSONObject().put("__typename", "NGPProgress_DeleteSlotSuccess").put("slotClientId", slotId)
                        .put("lastSnapshotId", current != null ? current.getString("id") : basedOn != null ? basedOn : "");
            }
            return new JSONObject().put("ngpProgress_deleteSlot", result);
        });
    }

    private static String key(Call call, ServerState state, String slotId) throws Exception {
        return StatsHandlers.callerProfile(call, state).getString("guid") + "/" + slotId;
    }

    /** The caller's slots by slot id. */
    private static Map<String, JSONObject> snapshots(Call call, ServerState state) throws Exception {
        String prefix = StatsHandlers.callerProfile(call, state).getString("guid") + "/";
        Map<String, JSONObject> slots = new TreeMap<>();
        for (Map.Entry<String, Object> slot : state.feature("cloudSave").entrySet()) {
            if (slot.getKey().startsWith(prefix)) {
                slots.put(slot.getKey().substring(prefix.length()), (JSONObject) slot.getValue());
            }
        }
        return slots;
    }

    private static String validation(ServerState state, String slotId) throws Exception {
        int max = state.data().getJSONObject("cloudSave").getInt("maxSlotIdLength");
        return slotId.isEmpty() || slotId.length() > max ? "slot id must have 1 to " + max + " characters" : null;
    }

    private static JSONObject full(JSONObject snapshot) throws Exception {
        return new JSONObject().put("__typename", "NGPProgress_Snapshot")
                .put("id", snapshot.getString("id"))
                .put("createTimestamp", snapshot.getString("createTimestamp"))
                .put("directDownload", new JSONObject().put("base64Data", snapshot.getString("base64Data")));
    }

    private static JSONObject conflict(JSONObject current) throws Exception {
        return new JSONObject().put("__typename", "NGPProgress_SlotConflictError")
                .put("currentSnapshot", current == null ? JSONObject.NULL : full(current));
    }

    private static JSONObject validationError(String description) throws Exception {
        return new JSONObject().put("__typename", "NGPProgress_ValidationError").put("description", description);
    }

    private static String crc32(String base64) {
        CRC32 crc = new CRC32();
        crc.update(base64.getBytes());
        return String.valueOf(crc.getValue());
    }
}

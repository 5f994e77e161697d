package com.netflix.nfgsdk.internal.cloudsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSaveResolution;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.SlotInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

/**
 * Through the game's cloud save: a save over a copy another device wrote since is a conflict with
 * both copies; keep-local puts the device's copy on the server, keep-remote keeps the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveConflictTest extends SignedInCloudSave {
    @Test
    public void staleSaveIsAConflictThatKeepLocalAndKeepRemoteSettle() throws Exception {
        CloudSave cloudSave = startSignedIn();
        // The first save must succeed, so the device knows a snapshot of slot1 that the other
        // device's write can then replace.
        assertEquals(CloudSaveStatus.OK, ((CloudSave.SaveSlotResult) await(cb -> cloudSave.saveSlot("slot1", new SlotInfo(new byte[] {1}), cb::accept))).getStatus());

        otherDeviceSaves("slot1", new byte[] {2});
        CloudSave.SaveSlotResult stale = await(cb -> cloudSave.saveSlot("slot1", new SlotInfo(new byte[] {3}), cb::accept));
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, stale.getStatus());
        // Remote is what the other device wrote ({2}); local is what this save tried to write
        // ({3}).
        assertArrayEquals(new byte[] {2}, stale.getConflictResolution().getRemote().getDataBytes());
        assertArrayEquals(new byte[] {3}, stale.getConflictResolution().getLocal().getDataBytes());
        CloudSave.ResolveConflictResult keptLocal = await(cb -> cloudSave.resolveConflict("slot1", CloudSaveResolution.KEEP_LOCAL, cb::accept));
        assertEquals(CloudSaveStatus.OK, keptLocal.getStatus());
        // Keep-local leaves the server holding the local bytes {3}.
        assertEquals("Aw==", serverSlot("slot1").getString("base64Data"));

        otherDeviceSaves("slot1", new byte[] {4});
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, ((CloudSave.SaveSlotResult) await(cb -> cloudSave.saveSlot("slot1", new SlotInfo(new byte[] {5}), cb::accept))).getStatus());
        CloudSave.ResolveConflictResult keptRemote = await(cb -> cloudSave.resolveConflict("slot1", CloudSaveResolution.KEEP_REMOTE, cb::accept));
        assertEquals(CloudSaveStatus.OK, keptRemote.getStatus());
        // Keep-remote leaves the other device's {4} on the server, and the read below shows the
        // device gets {4} back, not its own {5}.
        assertEquals("BA==", serverSlot("slot1").getString("base64Data"));
        CloudSave.ReadSlotResult read = await(cb -> cloudSave.readSlot("slot1", cb::accept));
        assertEquals(CloudSaveStatus.OK, read.getStatus());
        assertArrayEquals(new byte[] {4}, read.getSlotInfo().getDataBytes());
    }

    /** Another device of the profile writes the slot: the server's copy gets a new snapshot. */
    private void otherDeviceSaves(String slotId, byte[] bytes) throws Exception {
        // The key is profile/slot, the same one serverSlot reads. The snapshot id takes the first
        // byte, so the two rounds write different ids, snapshot-other-2 and then snapshot-other-4.
        server.state().feature("cloudSave").put("PROF-0001/" + slotId, new JSONObject().put("id", "snapshot-other-" + bytes[0])
                .put("createTimestamp", String.valueOf(System.currentTimeMillis())).put("base64Data", Base64.getEncoder().encodeToString(bytes)));
    }
}

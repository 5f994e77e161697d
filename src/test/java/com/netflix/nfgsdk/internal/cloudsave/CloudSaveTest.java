/*
 * Runs one slot through its whole life with the signed-in cloud save. It saves, checks the
 * server's Base64 copy, lists, reads back byte for byte and reads an id never saved. It then
 * deletes the slot and checks that it is gone from the server, the list and reads. Each call goes
 * through await, so every step sees the result of the one before.
 */
package com.netflix.nfgsdk.internal.cloudsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.SlotInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Through the game's cloud save: a saved slot is read back and listed, a deleted one is gone, an unknown one is told. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest extends SignedInCloudSave {
    @Test
    public void savedSlotIsReadBackAndListedThenDeletedAndGone() throws Exception {
        CloudSave cloudSave = startSignedIn();
        byte[] bytes = {1, 2, 3, 4, 5};

        CloudSave.SaveSlotResult saved = await(cb -> cloudSave.saveSlot("slot1", new SlotInfo(bytes), cb::accept));
        assertEquals(CloudSaveStatus.OK, saved.getStatus());
        assertEquals("AQIDBAU=", serverSlot("slot1").getString("base64Data"));
        CloudSave.GetSlotIdsResult ids = await(cb -> cloudSave.getSlotIds(cb::accept));
        assertEquals(CloudSaveStatus.OK, ids.getStatus());
        assertTrue(ids.getSlotIds().contains("slot1"));
        CloudSave.ReadSlotResult read = await(cb -> cloudSave.readSlot("slot1", cb::accept));
        assertEquals(CloudSaveStatus.OK, read.getStatus());
        assertArrayEquals(bytes, read.getSlotInfo().getDataBytes());

        CloudSave.ReadSlotResult unknown = await(cb -> cloudSave.readSlot("never-saved", cb::accept));
        // An id that was never saved gives ERROR_UNKNOWN_SLOT_ID, the same status the deleted slot
        // gives at the end.
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, unknown.getStatus());

        CloudSave.DeleteSlotResult deleted = await(cb -> cloudSave.deleteSlot("slot1", cb::accept));
        assertEquals(CloudSaveStatus.OK, deleted.getStatus());
        assertNull(serverSlot("slot1"));
        assertFalse(((CloudSave.GetSlotIdsResult) await(cb -> cloudSave.getSlotIds(cb::accept))).getSlotIds().contains("slot1"));
        CloudSave.ReadSlotResult gone = await(cb -> cloudSave.readSlot("slot1", cb::accept));
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, gone.getStatus());
    }
}

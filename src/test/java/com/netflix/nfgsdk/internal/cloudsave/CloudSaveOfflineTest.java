/*
 * Saves one slot while Robolectric's connectivity shadow reports a disconnected Wi-Fi network, and
 * checks that the save answers OK although the server has no copy. It then restores the original
 * network and calls getSlotIds, after which the slot is listed and the server holds its bytes.
 */
package com.netflix.nfgsdk.internal.cloudsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.SlotInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Through the game's cloud save: a save made offline is kept on the device and answers OK; once the
 * device is online again, the next cloud-save call sends it (pending sync) and the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveOfflineTest extends SignedInCloudSave {
    @Test
    public void saveMadeOfflineIsSentOnceOnline() throws Exception {
        CloudSave cloudSave = startSignedIn();
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so that exactly this network can be restored after the
        // offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CloudSave.SaveSlotResult saved = await(cb -> cloudSave.saveSlot("slot1", new SlotInfo(new byte[] {7, 7}), cb::accept));
        assertEquals(CloudSaveStatus.OK, saved.getStatus());
        // With no server copy, the OK must have come from the device's own store.
        assertNull(serverSlot("slot1"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // getSlotIds is the next cloud-save call, so it sends the pending save. The listed id and
        // the server's data show that the offline save arrived.
        CloudSave.GetSlotIdsResult ids = await(cb -> cloudSave.getSlotIds(cb::accept));
        assertEquals(CloudSaveStatus.OK, ids.getStatus());
        assertTrue(ids.getSlotIds().contains("slot1"));
        assertEquals("Bwc=", serverSlot("slot1").getString("base64Data"));
    }
}

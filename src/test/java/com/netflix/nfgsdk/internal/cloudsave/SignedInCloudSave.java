package com.netflix.nfgsdk.internal.cloudsave;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.ResourceLocationType;
import com.netflix.nfgsdk.internal.SdkWithServer;

import org.json.JSONObject;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Starts the SDK as the game does, takes its cloud save and signs in (profile PROF-0001 of the data file). */
abstract class SignedInCloudSave extends SdkWithServer {
    protected CloudSave startSignedIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        CloudSave cloudSave = sdk.getCloudSave();
        runUntil(() -> NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class).values());
        UserAgent userAgent = NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class);
        userAgent.loginUser(new LoginParams("player@example.com", "correct horse battery", "+1", "US", false, 0L, "token", null, null),
                new com.netflix.mediaclient.service.user.NetworkError() { });
        runUntil(() -> "PROF-0001".equals(userAgent.getCurrentProfileGuid()));
        return cloudSave;
    }

    /** Makes one cloud-save call and waits for its one result. */
    protected static <T> T await(Consumer<Consumer<T>> call) throws InterruptedException {
        CompletableFuture<T> result = new CompletableFuture<>();
        call.accept(result::complete);
        runUntil(result::isDone);
        return result.getNow(null);
    }

    /** The server's copy of one of the signed-in profile's slots, or null. */
    protected JSONObject serverSlot(String slotId) {
        return (JSONObject) server.state().feature("cloudSave").get("PROF-0001/" + slotId);
    }
}

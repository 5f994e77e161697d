/*
 * The id/label provider GameAppContext reflects on: the decoder com.netflix.mediaclient.e.ServerError
 * hands back this class at GameAppContext's four call sites (see NOTES.md "Hidden strings").
 * NetworkError(Context) builds it; NoConnectionError() is the game's unique id (the one stored under
 * nf_game_unique_id, or a new random id on the first run) and ParseError() the app's label.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.util.canSendEvent;

import java.util.UUID;

public final class GameAppIdentity {
    private final String uniqueId;
    private final String label;

    private GameAppIdentity(String uniqueId, String label) {
        this.uniqueId = uniqueId;
        this.label = label;
    }

    public static GameAppIdentity NetworkError(Context context) {
        String uniqueId = canSendEvent.JSONException(context, "nf_game_unique_id", null);
        if (uniqueId == null || uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString();
        }
        String label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        return new GameAppIdentity(uniqueId, label);
    }

    public String NoConnectionError() {
        return uniqueId;
    }

    public String ParseError() {
        return label;
    }
}

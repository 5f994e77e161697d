package com.netflix.mediaclient.e;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

import java.util.UUID;

/**
 * The game's unique id and label, reached by GameAppContext through {@link ServerError}: the id
 * kept in preferences (nf_game_unique_id) or a new random one, and the application's label.
 */
public final class AppIdentity {
    private final String uniqueId;
    private final String label;

    private AppIdentity(String uniqueId, String label) {
        this.uniqueId = uniqueId;
        this.label = label;
    }

    public static AppIdentity NetworkError(Context context) {
        String uniqueId = PreferenceUtils.JSONException(context, "nf_game_unique_id", null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return new AppIdentity(uniqueId, label.toString());
    }

    /** The unique id. */
    public String NoConnectionError() {
        return uniqueId;
    }

    /** The label. */
    public String ParseError() {
        return label;
    }
}

/*
 * Sets up analytics when the application process starts. The static block loads a native library
 * before any instance exists. onCreate then configures the DDNA SDK with a fixed environment key
 * and collect and engage endpoints, and asks the SDK whether PIPL consent is required. When
 * consent is required, both consents are set to false. A failed check is ignored and leaves
 * consent unset.
 */
package com.netflix.NGP.TooHotToHandle2;

import androidx.multidex.MultiDexApplication;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.consent.ConsentTracker;

public class App extends MultiDexApplication {

    static {
        System.loadLibrary("FirebaseCppBD");
    }
    private static final String DDNA_ENVIRONMENT_KEY = "YOUR_DDNA_ENVIRONMENT_KEY";
    private static final String DDNA_COLLECT_URL = "https://collectYOUR_ACCOUNT_ID.deltadna.net/collect/api";
    private static final String DDNA_ENGAGE_URL = "https://engageYOUR_ACCOUNT_ID.deltadna.net";

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialise the SDK.
        DDNA.initialise(new DDNA.Configuration(
                this,
                DDNA_ENVIRONMENT_KEY,
                DDNA_COLLECT_URL,
                DDNA_ENGAGE_URL));

        DDNA.instance().isPiplConsentRequired(new ConsentTracker.Callback() {
            @Override
            public void onSuccess(boolean consentRequired) {
                if (consentRequired) {
                    // Decline both PIPL consents.
                    DDNA.instance().setPiplConsent(
                            false,
                            false
                    );
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}

/*
 * Stand-in for the deltaDNA analytics SDK (not served by any registry here): only the members that
 * App and DeltaDNAManager call. It keeps what it is given (configuration, user id, started state,
 * recorded events, PIPL consents) and answers from it; it sends nothing over the network.
 */
package com.deltadna.android.sdk;

import android.app.Application;

import com.deltadna.android.sdk.consent.ConsentTracker;
import com.deltadna.android.sdk.exceptions.NotInitialisedException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class DDNA {

    private static DDNA instance;

    private final Configuration configuration;
    private final List<Event> recordedEvents = new ArrayList<>();
    private String userId;
    private boolean started;
    private Boolean piplUseConsent;
    private Boolean piplExportConsent;

    private DDNA(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Each initialisation starts over with the given configuration and nothing recorded. */
    public static synchronized DDNA initialise(Configuration configuration) {
        instance = new DDNA(configuration);
        return instance;
    }

    public static synchronized DDNA instance() {
        if (instance == null) {
            throw new NotInitialisedException();
        }
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** Starts a session for the given user, or for a new random user id when none is given. */
    public DDNA startSdk(String userId) {
        this.userId = (userId == null || userId.isEmpty()) ? UUID.randomUUID().toString() : userId;
        started = true;
        return this;
    }

    public DDNA stopSdk() {
        started = false;
        return this;
    }

    public boolean isStarted() {
        return started;
    }

    public String getUserId() {
        return userId;
    }

    public DDNA recordEvent(Event event) {
        recordedEvents.add(event);
        return this;
    }

    public List<Event> getRecordedEvents() {
        return Collections.unmodifiableList(recordedEvents);
    }

    /**
     * PIPL applies to users in mainland China: consent is required when the device's region is CN.
     * The check needs a well-formed engage URL, and reports a failure otherwise.
     */
    public void isPiplConsentRequired(ConsentTracker.Callback callback) {
        try {
            new URL(configuration.engageUrl);
        } catch (MalformedURLException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess("CN".equals(Locale.getDefault().getCountry()));
    }

    public DDNA setPiplConsent(boolean useConsent, boolean exportConsent) {
        piplUseConsent = useConsent;
        piplExportConsent = exportConsent;
        return this;
    }

    /** The consents last given, or null while none was set. */
    public Boolean getPiplUseConsent() {
        return piplUseConsent;
    }

    public Boolean getPiplExportConsent() {
        return piplExportConsent;
    }

    public static final class Configuration {
        final Application application;
        final String environmentKey;
        final String collectUrl;
        final String engageUrl;

        public Configuration(Application application, String environmentKey, String collectUrl, String engageUrl) {
            this.application = application;
            this.environmentKey = environmentKey;
            this.collectUrl = collectUrl;
            this.engageUrl = engageUrl;
        }

        public String getEnvironmentKey() {
            return environmentKey;
        }
    }
}

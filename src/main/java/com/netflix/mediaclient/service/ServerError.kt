/*
 * Sends diagnostic debug events through the shared Logger: one describing SDK initialisation and
 * one recording a logout reason. The setters store the device-id blob, user state and devmod value
 * in the singleton, and the next init event includes them. Each event is logged and flushed at
 * once, and any exception while building or sending it is swallowed, so callers never see a
 * failure.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object ServerError {
    /**
     * These three fields stay null until their setters run, and a null field is left out of the
     * init payload rather than written as null.
     */
    private var deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    private var userState: String?= null
    private var devMod: String? = null

    @JvmStatic
    fun AuthFailureError(context: Context, initStatus: Status) {
        try {
            val data = JSONObject()
            data.put("type", values.SdkInit.NoConnectionError())
            deviceIdStore?.let {
                // The blob is serialised to JSON text by the util's toJson before it is stored in
                // the payload.
                data.put("deviceIdStore", com.netflix.mediaclient.util.Request.JSONException().toJson(it))
            }
            data.put("ngpUserVer", "0.13.0+461.32688418")
            devMod?.let { data.put("devmod", it) }
            data.put("packageName", context.packageName)
            data.put("fingerPrint", Build.FINGERPRINT)
            data.put("android_api_level", Build.VERSION.SDK_INT)
            data.put("firstInstallTime", com.netflix.mediaclient.util.AuthFailureError.NetworkError(context))
            data.put("upgradeTime", com.netflix.mediaclient.util.AuthFailureError.NoConnectionError(context))
            // The numeric code of the init status, taken the same way the agent's completion log
            // reads it.
            data.put("statusCode", initStatus.ParseError().AuthFailureError())
            userState?.let { data.put("userState", it) }
            val logger = Logger.INSTANCE
            logger.logEvent(DebugEvent(data))
            // Flushing right after logging makes each event go out at once rather than waiting for
            // a batch.
            logger.flush()
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun AuthFailureError(value: String?) {
        // Passing null removes devmod from later init payloads.
        devMod = value
    }

    @JvmStatic
    fun NetworkError(value: String?) {
        userState = value
    }

    @JvmStatic
    fun NoConnectionError(blob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        deviceIdStore = blob
    }

    @JvmStatic
    fun NoConnectionError(reason: String) {
        try {
            val data = JSONObject()
            data.put("type", values.Logout.NoConnectionError())
            data.put("reason", reason)
            val logger = Logger.INSTANCE
            logger.logEvent(DebugEvent(data))
            logger.flush()
        } catch (e: Exception) {

        }

    }
}

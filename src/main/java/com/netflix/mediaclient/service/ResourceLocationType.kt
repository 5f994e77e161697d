/*
 * Holds the status result of an agent's initialisation, with a companion that keeps the single
 * process-wide PlatformClientContext. The companion also has a helper that tells whether the
 * Activity behind any Context is gone. The context is stored through the internal setter and read
 * through NetworkError(), which returns null until something has set it.
 */
package com.netflix.mediaclient.service

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext

class `Request$ResourceLocationType`{
    /**
     * Non-null whenever the two-argument constructor was used; only the no-argument constructor
     * leaves it null.
     */
    internal var status: Status? = null

    companion object {

        /**
         * Shared by every caller in the process; a later call to the setter replaces the earlier
         * context.
         */
        private var clientContext: PlatformClientContext? = null

        /**
         * Checks whether the activity behind the given context is finishing or destroyed.
         *
         * @param context target context, it might be application, service or activity.
         * @return true if the context is null, if no activity can be found in it
         * (throws instead in debug builds), or if the activity is finishing or destroyed.
         * @see Activity.isDestroyed
         */
        @JvmStatic
        fun JSONException(context: Context?): Boolean {
            if (context == null) {
                return true
            } else {
                var activity: Activity? =
                    if ((context is Activity)) context else null
                if (activity == null) {
                    var currentContext: Context? = context
                    // Unwraps the ContextWrapper chain through baseContext until an Activity
                    // appears. A theme wrapper around an Activity resolves in one step. An
                    // application context ends with null because its base is not a wrapper. The
                    // self-reference check stops a wrapper that is its own base from looping
                    // forever.
                    while (true) {
                        if (currentContext == null) {
                            activity = null
                            break
                        }
                        if (Activity::class.java.isInstance(currentContext)) {
                            activity = Activity::class.java.cast(currentContext)
                            break
                        }

                        currentContext =
                            if (currentContext is ContextWrapper && currentContext !== currentContext.baseContext) {
                                currentContext.baseContext
                            } else {
                                null
                            }
                    }

                    if (activity == null) {
                        val msg = "No activity found in this context : " + context
                        // With the util flag set a missing Activity throws; otherwise it is
                        // treated like a finished one and reports true.
                        if (com.netflix.mediaclient.util.ParseError.NetworkError) {
                            throw IllegalArgumentException(msg)
                        } else {
                            return true
                        }
                    }
                }

                // Reaching here means an Activity was found, so the non-null assertion holds.
                return activity!!.isFinishing || activity.isDestroyed
            }
        }

        @JvmStatic
        @Nullable
        fun NetworkError(): PlatformClientContext?{
            Log.AuthFailureError("nf_nfgSdk_PlatformClientContextProvider", "getPlatformClientContext:: %s", clientContext)
            return clientContext
        }

        @JvmStatic
        internal fun NetworkError(@NonNull context: PlatformClientContext) {
            Log.AuthFailureError("nf_nfgSdk_PlatformClientContextProvider", "setPlatformClientContext:: %s", context)
            clientContext = context
        }

    }

    internal constructor(status: Status?, agent: Agent?){
        // A null status is rejected with IllegalArgumentException before anything is stored.
        if(status == null){
            throw IllegalArgumentException("InitializationAgentResult:: status can not be null!")
        }
        this.status = status
        if (agent != null) {
            // The agent's name is requested, but its value is discarded and never stored.
            agent.NoConnectionError()
        }
    }

    /**
     * Leaves status null.
     */
    constructor()

}

package com.netflix.nfgsdk.internal.stats.b

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

class AuthFailureError {
    companion object NetworkError {
        /**
         * When set, every AuthFailureError call returns this instance, and the given user agent,
         * stats and idempotency key are ignored.
         */
        private var cachedBatchRequest: StatsBatchRequest? = null

        // Returns the cached workflow if one is set, otherwise a new batch request for the given stats.
        fun AuthFailureError(
            userAgent: UserAgent,
            statList: List<Stat>,
            idempotencyKey: String?
        ): StatsBatchRequest {
            return JSONException() ?: SubmitStatsBatchRequest(userAgent, statList, idempotencyKey)
        }

        fun JSONException(): StatsBatchRequest? = cachedBatchRequest
    }
}

package com.netflix.nfgsdk.internal.stats.b

import com.netflix.android.api.stats.Stats

/** A stats batch request: sends the batch and gives one result per stat, in the batch's order. */
interface StatsBatchRequest {
    fun ParseError(): List<Stats.SubmitStatResult>
}

package com.netflix.nfgsdk.internal.a

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

/** Fetches the SDK configuration (the NgpSdkConfig query) for the device's Android parameters. */
class SdkConfigFetcher(
    private val androidParams: snapshot,
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError
) {
    /** The fetched config; an error answer throws (dataAssertNoErrors). */
    suspend fun AuthFailureError(): handleExclusiveSession.AuthFailureError =
        graphQLRepository.AuthFailureError(handleExclusiveSession(Device(Optional.present(androidParams))))
            .dataAssertNoErrors.ngpSdkConfig
}

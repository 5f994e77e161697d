package com.netflix.nfgsdk.internal.stats.b

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.a.e.c.a.RequestPriority

/**
 * How the batch request (SubmitStatsBatchRequest.kt) sends its mutation through the GraphQL repository. The
 * repository queues every operation alike and has no place for a batch key, so priority and
 * idempotencyKey go no further; the server tells repeated stats apart by each stat's own key.
 */
internal suspend fun <D : Operation.Data> com.netflix.nfgsdk.internal.graphql.a.ParseError.JSONException(
    operation: Operation<D>,
    priority: RequestPriority,
    idempotencyKey: String?,
): ApolloResponse<D> = JSONException(operation)

/*
 * DataRequestSenderImpl.NoConnectionError(): the dispatcher the network agent's GraphQL client runs its
 * work on.
 */
package com.netflix.mediaclient.service.d

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun DataRequestSenderImpl.Companion.NoConnectionError(): CoroutineDispatcher = Dispatchers.IO

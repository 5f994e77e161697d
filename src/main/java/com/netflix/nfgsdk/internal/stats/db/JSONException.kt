package com.netflix.nfgsdk.internal.stats.db

/** The stats store under the name the stats client uses. */
internal typealias JSONException = StatsDatabaseManager

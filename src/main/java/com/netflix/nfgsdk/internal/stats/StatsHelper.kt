package com.netflix.nfgsdk.internal.stats

/** The stats helpers under their readable name (StatsDatabaseManager, ResolveAuthFailure.kt). */
typealias StatsHelper = NetworkError

package com.netflix.android.api.stats

/**
 * Stats API handed out by NetflixSdkComponents.getStats(). Its calls come with the stats issue,
 * together with the implementation (nfgsdk/internal/stats/NoConnectionError.kt).
 */
interface Stats

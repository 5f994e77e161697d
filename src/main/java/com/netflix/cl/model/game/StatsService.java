package com.netflix.cl.model.game;

/**
 * The stats call being traced.
 */
public enum StatsService {
    submitStat,
    submitStatNow,
    fetchAggregatedStat
}

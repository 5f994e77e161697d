package com.netflix.nfgsdk.internal.leaderboard

/** A failed leaderboard request as reported to CL: "<service> <leaderboard name>" and the cause. */
class LeaderboardException(message: String, cause: Throwable) : Exception(message, cause)

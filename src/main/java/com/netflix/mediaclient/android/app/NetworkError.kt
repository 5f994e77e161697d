package com.netflix.mediaclient.android.app

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the calling thread, on the SDK's shared background thread. */
class NetworkError {
    fun ParseError(task: Runnable) {
        executor.execute(task)
    }

    private companion object {
        val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "nf_background").apply { isDaemon = true }
        }
    }
}

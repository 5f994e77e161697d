package com.netflix.games.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Whether the app's process is in the foreground (one of its activities is shown). */
object ForegroundState {
    fun isInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = manager.runningAppProcesses ?: return false
        return processes.any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }
}

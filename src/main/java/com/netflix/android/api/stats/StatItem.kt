/*
 * Mutable named long statistic, exposed to Java as plain fields.
 */
package com.netflix.android.api.stats

import kotlin.jvm.JvmField

data class StatItem (
    @JvmField var name: String = "",
    @JvmField var value: Long = 0
)

package com.netflix.android.api.common

/** Paging direction from a cursor: the entries before it or after it. */
enum class FetchDirection {
    BEFORE,
    AFTER,
}

package com.netflix.mediaclient.a.e.c.a

/** Priority a GraphQL request is queued with (the stats batch goes at NORMAL). */
enum class RequestPriority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE,
}

package com.netflix.mediaclient.service

/** The kinds of debug event the SDK sends (service.ServerError); NoConnectionError() is the type sent. */
enum class values {
    SdkInit,
    Logout;

    fun NoConnectionError(): String = name
}

package com.netflix.mediaclient.ui.impl

/** The SDK UI's client-logging side; one per process. */
object SdkUICLImpl

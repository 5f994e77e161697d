package com.netflix.mediaclient.service

/** The readable name of the "Game Features Agent" (Request). */
typealias GameFeaturesAgent = Request

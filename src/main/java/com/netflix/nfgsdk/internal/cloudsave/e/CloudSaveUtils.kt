package com.netflix.nfgsdk.internal.cloudsave.e

/** The cloud-save helpers under the name the readable save operation uses. */
typealias CloudSaveUtils = ServerError.AuthFailureError

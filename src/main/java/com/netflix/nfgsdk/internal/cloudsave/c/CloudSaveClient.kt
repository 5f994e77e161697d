package com.netflix.nfgsdk.internal.cloudsave.c

/** The cloud-save CL logger under the name the readable save operation uses. */
typealias CloudSaveClient = AuthFailureError

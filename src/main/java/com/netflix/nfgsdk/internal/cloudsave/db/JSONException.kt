package com.netflix.nfgsdk.internal.cloudsave.db

/** The slot store under the name the cloud-save API and its operations use. */
typealias JSONException = CloudSaveRepository

/** The slot store under the name the readable save operation uses. */
typealias SlotDatabase = CloudSaveRepository

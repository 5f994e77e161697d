package com.netflix.android.api.cloudsave

/**
 * Cloud save API handed out by NetflixSdkComponents.getCloudSave(). Its calls come with the cloud
 * save issue, together with the implementation (nfgsdk/internal/cloudsave/AuthFailureError.kt).
 */
interface CloudSave

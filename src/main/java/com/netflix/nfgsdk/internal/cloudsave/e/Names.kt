/*
 * Cloud-save operations under the names the cloud-save API and the other operations use:
 * e.AuthFailureError reads a slot (CloudSaveReader), e.values saves one (OperationSaveSlot),
 * e.JSONException settles a conflict (ConflictResolver), e.`Request$ResourceLocationType` sends
 * what waits on the device (PendingSync).
 */
package com.netflix.nfgsdk.internal.cloudsave.e

typealias AuthFailureError = CloudSaveReader


typealias `Request$ResourceLocationType` = PendingSync

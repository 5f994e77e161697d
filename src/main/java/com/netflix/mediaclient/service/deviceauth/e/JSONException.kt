/*
 * A throwable that carries a detail message and, optionally, a wrapped cause.
 */
package com.netflix.mediaclient.service.deviceauth.e

class JSONException : Throwable {
    constructor(detailMessage: String) : super(detailMessage)
    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}

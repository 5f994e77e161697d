package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.android.app.Status

/** Told when the user agent's init strategy has finished. */
interface JSONException {
    fun ParseError(status: Status)
}

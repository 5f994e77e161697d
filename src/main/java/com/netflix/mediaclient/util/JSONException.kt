package com.netflix.mediaclient.util

import androidx.appcompat.app.AlertDialog

/** Dialog helper: NoConnectionError(builder) creates the dialog the builder describes and shows it. */
object JSONException {
    fun NoConnectionError(builder: AlertDialog.Builder): AlertDialog = builder.create().also { it.show() }
}

/*
 * Inserts an event name and optional JSON text as one row into the app's own content provider,
 * catching any exception.
 */
package com.netflix.nfgsdk.internal.c

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log
import org.json.JSONObject

object EventSink {
	fun logEvent(context : Context, name : String, data : JSONObject?) {
		try {
			Log.NetworkError("nf_EventSink",  "EventSink logEvent($name, $data)")

			// Authority is the package name plus ".provider", targeting this app's own provider.
			val uri = Uri.parse("content://${context.packageName}.provider/eventlog")
			val cv = ContentValues()
			cv.put("eventName", name)
			cv.put("eventData", data?.toString())
			context.contentResolver.insert(uri, cv)
		} catch (e: Exception) {
			Log.NetworkError("nf_EventSink", "EventSink logEvent($name, $data) failed with $e")
		}
	}
}

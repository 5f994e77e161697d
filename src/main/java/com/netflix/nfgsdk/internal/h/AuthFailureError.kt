/*
 * Builds in-game analytics events whose payload is a JSON object merged into the base event's
 * JSON. The factory methods take one of two routes: they read a typed event's public getters by
 * reflection, or they parse a custom event's raw JSON string. Both reject payloads over the byte
 * limit and tag the result with a context type through withContext. When the raw string fails to
 * parse, a one-entry error object replaces the payload and the context becomes ExceptionOccurred.
 * Every value passes through addValue, which picks an ExtCLUtils writer by runtime type, both at
 * build time and again in toJSONObject.
 */
package com.netflix.nfgsdk.internal.h

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.b.a.Request
import com.netflix.cl.model.event.discrete.game.inGame.InGameEventBase
import com.netflix.cl.util.ExtCLUtils
import com.netflix.games.events.Custom
import com.netflix.games.events.InGameEvent
import com.netflix.mediaclient.Log
import java.lang.reflect.Method
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AuthFailureError(
    name: String,
    private val fields: JSONObject,
    traceId: String?,
) : InGameEventBase(null, traceId, null, null, null) {

    /**
     * Starts from the base class JSON and copies each payload key in through put, so payload keys
     * are written after the base fields and go through the same type dispatch as at build time.
     */
    override fun toJSONObject(): JSONObject {
        val json = super.toJSONObject()
        val iterator = fields.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            put(json, key, fields[key])
        }
        return json
    }

    companion object {

        /**
         * Limit on the UTF-8 size of the serialized payload, which can be fewer than 8000
         * characters; for example 3000 three-byte characters make 9000 bytes and are rejected.
         */
        private val MAX_DATA_SIZE_BYTES = 8000

        /**
         * Constants read only by decodeString: seedA is added to the first character code, offset
         * to every table index, and lengthDelta to the requested length; shortTable is read only
         * when byteTable is null.
         */
        private val seedA = 344496307
        private val shortTable: ShortArray? = null
        private val byteTable: ByteArray? = byteArrayOf(122, 116, 119, -124, 0)
        private val offset = -1281416385
        private val lengthDelta = 12

        @JvmStatic
        fun fromEvent(event: InGameEvent, traceId: String?): AuthFailureError {
            // Custom events carry their payload as a JSON string, so they go to fromData; every
            // other event is turned into JSON from its getters.
            return if (event !is Custom) {
                val fields = collectFields(event)
                val dataText = fields.toString()
                val data = dataText.toByteArray(Charsets.UTF_8)
                // require throws IllegalArgumentException, so an oversized payload stops
                // construction instead of being cut down.
                require(data.size <= MAX_DATA_SIZE_BYTES) {
                    "The event data for event ${event.name} provided exceeds the maximum byte limit of $MAX_DATA_SIZE_BYTES"
                }
                AuthFailureError(
                    event.name,
                    fields,
                    traceId
                ).withContext(event.name)
            } else {
                fromData(event.name, event.data, traceId)
            }
        }

        @JvmStatic
        fun fromData(clTypeName: String, eventDataJson: String, traceId: String?): AuthFailureError {
            // The check runs on the raw string before parsing, so malformed input over the limit
            // is rejected rather than turned into an error entry.
            require(eventDataJson.toByteArray(Charsets.UTF_8).size <= MAX_DATA_SIZE_BYTES) {
                "The event data for event $clTypeName provided exceeds the maximum byte limit of $MAX_DATA_SIZE_BYTES"
            }
            val eventPair: Pair<JSONObject, Boolean> = parseJson(clTypeName, eventDataJson)
            val error = AuthFailureError(
                clTypeName,
                eventPair.first,
                traceId
            )
            // The boolean from parseJson chooses the context: the type name when parsing worked,
            // ExceptionOccurred when the payload was replaced by an error entry.
            return if (eventPair.second) {
                error.withContext(clTypeName)
            } else {
                error.withContext("ExceptionOccurred")
            }
        }

        // Decodes an obfuscated string from the lookup tables.
        private fun decodeString(length: Int, index: Int, delta: Short, first: Int, mask: Byte): String {
            // The running position and previous character live in static fields of Request, so
            // calls are serialized on this shared lock; without it two concurrent calls could
            // overwrite each other's state.
            synchronized(Request.`Request$ResourceLocationType`) {
                var count: Int
                val builder = StringBuilder()
                val shift = lengthDelta
                // A count of -1 after the shift means the length is stored in the table itself,
                // read at index + offset and shifted the same way; for example a length of -9
                // gives a count of 3 directly, with no table read.
                count = length + shift
                val zero = 0
                val fromTable = if (count == -1) 1 else 0
                if (fromTable != 0) {
                    count = if (byteTable != null) {
                        (byteTable!![index + offset] + shift).toByte().toInt()
                    } else {
                        (shortTable!![index + offset] + shift).toShort().toInt()
                    }
                }

                if (count > 0) {
                    // Reading starts at index + count - 2 + offset, one entry further when the
                    // length came from the table, and moves down one entry per character.
                    Request.NetworkError = index + count - 2 + offset + if (fromTable != 0) 1 else zero
                    Request.JSONException = mask.toInt()
                    // The first character is first + seedA. Each later one is the previous
                    // character's code plus the table entry plus delta, narrowed to the entry type
                    // and XORed with mask, so a count of 3 reads two entries.
                    Request.ParseError = (first + seedA).toChar()
                    builder.append(Request.ParseError)
                    Request.AuthFailureError = Request.ParseError
                    Request.NoConnectionError = 1
                    while (Request.NoConnectionError < count) {
                        if (byteTable != null) {
                            val byteValue = byteTable!![Request.NetworkError--]
                            Request.ParseError = (Request.AuthFailureError.code +
                                    ((byteValue + delta).toByte().toInt() xor Request.JSONException)).toChar()
                        } else {
                            val shortValue = shortTable!![Request.NetworkError--]
                            Request.ParseError = (Request.AuthFailureError.code +
                                    ((shortValue + delta).toShort().toInt() xor Request.JSONException)).toChar()
                        }
                        builder.append(Request.ParseError)
                        Request.AuthFailureError = Request.ParseError
                        Request.NoConnectionError += 1
                    }
                }

                return builder.toString()
            }
        }

        /**
         * Public entry to addValue, used by toJSONObject for each payload key.
         */
        fun put(json: JSONObject, key: String, value: Any) {
            addValue(json, key, value)
        }

        private fun collectFields(event: InGameEvent): JSONObject {
            val json = JSONObject()
            val kClass = event.javaClass
            // Only public methods, inherited ones included, are seen, and any whose name starts
            // with get is called with no arguments.
            val methods: Array<Method> = kClass.methods
            val list = methods
                .asSequence()
                .filter { it.name.startsWith("get") && it.name != "getClass" }
                .toList()
            for (method in list.iterator()) {
                try {
                    // Getters that need arguments throw here and are logged and skipped, as is a
                    // method named just get, so one failing getter does not drop the other fields;
                    // a null result adds no key.
                    val value: Any? = method.invoke(event)
                    value?.let {
                        // getFooBar -> fooBar
                        val key = method.name.substring(3, 4).lowercase(Locale.ROOT) + method.name.substring(4)
                        addValue(json, key, it)
                    }
                } catch (e: Exception) {
                    Log.NetworkError(
                        "nf_GenericInGameEvent",
                        "Failed to retrieve event variable from class ${kClass.name}, method ${method.name}"
                    )
                }
            }
            return json
        }

        private fun addMap(json: JSONObject, key: String, map: Map<String, Any?>) {
            val fieldsJson = JSONObject()
            // Each entry is written into a fresh object through addValue, so nested maps and lists
            // become nested JSON; an entry that fails with JSONException is logged and left out.
            for (entryKey in map.keys) {
                try {
                    addValue(fieldsJson, entryKey, map[entryKey] as Any)
                } catch (e: JSONException) {
                    Log.NetworkError(
                        "nf_GenericInGameEvent",
                        "Failed to add map entry " + entryKey + " - " + map[entryKey]
                    )
                }
            }

            // An empty map adds no key at all rather than an empty object.
            if (map.isNotEmpty()) {
                try {
                    addValue(json, key, fieldsJson)
                } catch (e: JSONException) {
                    Log.NetworkError(
                        "nf_GenericInGameEvent",
                        "Failed to add fields object: $fieldsJson"
                    )
                }
            }
        }

        private fun parseJson(clTypeName: String, eventDataJson: String): Pair<JSONObject, Boolean> {
            return try {
                Pair(JSONObject(eventDataJson), true)
            } catch (e: JSONException) {
                val exceptionMessage = "Error parsing event json for type $clTypeName"
                Log.JSONException("nf_GenericInGameEvent", exceptionMessage, t = e)
                // The replacement payload has a single entry whose key comes from decodeString and
                // whose value is the error text followed by the parser's message.
                val exceptionMap = mutableMapOf<String, Any>()
                exceptionMap[decodeString(
                    -7 - TextUtils.getCapsMode("", 0, 0),
                    1281416385 - TextUtils.indexOf("", "", 0),
                    (-119 - View.MeasureSpec.makeMeasureSpec(0, 0)).toShort(),
                    (KeyEvent.getMaxKeyCode() shr 16) - 344496206,
                    Gravity.getAbsoluteGravity(0, 0).toByte()
                ).intern()] = exceptionMessage + e.message
                val values = JSONObject(exceptionMap)
                Pair(values, false)
            }
        }

        private fun addValue(json: JSONObject, key: String, value: Any) {
            // Dispatch on runtime type: JSON values pass through, lists go by their first element,
            // maps recurse through addMap, and anything else goes to addObjectToJson.
            if (value is JSONObject) {
                ExtCLUtils.addJsonToJson(json, key, value)
            } else if (value is JSONArray) {
                ExtCLUtils.addJsonArrayToJson(json, key, value)
            } else if (value is List<*>) {
                val collection = value as Collection<*>
                // An empty list writes nothing, since no element type can be read from it.
                if (!collection.isEmpty()) {
                    // Only the first element is inspected; the whole list is then handled as a
                    // list of that element's type.
                    val element = value[0]
                    if (element is Int) {
                        ExtCLUtils.addIntArrayToJson(
                            json,
                            key,
                            (value as List<Int>).toIntArray()
                        )
                    } else if (element is Boolean) {
                        ExtCLUtils.addBooleanArrayToJson(
                            json,
                            key,
                            (value as List<Boolean>).toBooleanArray()
                        )
                    } else if (element is Double) {
                        // Double lists have no dedicated writer here, so each element is cast into
                        // a double array that is wrapped in a JSONArray.
                        val items = value as Iterable<*>
                        val doubles = ArrayList<Double>(collection.size)
                        val iterator = items.iterator()
                        while (iterator.hasNext()) {
                            doubles.add(iterator.next() as Double)
                        }

                        ExtCLUtils.addJsonArrayToJson(
                            json,
                            key,
                            JSONArray(doubles.toDoubleArray())
                        )
                    } else {
                        if (element is Long) {
                            ExtCLUtils.addLongArrayToJson(
                                json,
                                key,
                                (value as List<Long>).toLongArray()
                            )
                            return
                        }

                        if (element is String) {
                            val items = value as Iterable<*>
                            val strings = ArrayList<String>(collection.size)
                            val iterator = items.iterator()
                            while (iterator.hasNext()) {
                                // Elements are converted with toString, so later elements of any
                                // type are accepted once the first is a String.
                                strings.add(iterator.next().toString())
                            }

                            ExtCLUtils.addStringArrayToJson(
                                json,
                                key,
                                strings.toTypedArray()
                            )
                            return
                        }

                        if (element is Enum<*>) {
                            val items = value as Iterable<*>
                            val enums = ArrayList<Enum<*>>(collection.size)
                            val iterator = items.iterator()
                            while (iterator.hasNext()) {
                                enums.add(iterator.next() as Enum<*>)
                            }

                            ExtCLUtils.addEnumArrayToJson(
                                json,
                                key,
                                enums.toTypedArray()
                            )
                        } else {
                            // Lists with any other first element type are wrapped as they are in a
                            // JSONArray.
                            ExtCLUtils.addJsonArrayToJson(
                                json,
                                key,
                                JSONArray(value)
                            )
                        }
                    }
                }

                return
            } else if (value is Map<*, *>) {
                addMap(json, key, value as Map<String, Any?>)
            } else {
                ExtCLUtils.addObjectToJson(json, key, value)
            }
        }
    }

    fun withContext(contextType: String): AuthFailureError {
        // Returns the same instance so the factory methods can tag and return it in one
        // expression.
        contextType.let { addContextType(it) }
        return this
    }
}

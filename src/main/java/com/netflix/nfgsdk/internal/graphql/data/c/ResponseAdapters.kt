/*
 * Response adapter of NgpLoginConfiguration: reads the login configuration and the country list
 * into NgpLoginConfigurationQuery.Data and writes them back under the same names.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Groups the adapters of NgpLoginConfiguration. NgpLoginConfigurationDataAdapter reads the top
 * level, and each nested shape is handled by the adapter named for it. Calls here wrap each nested
 * adapter in obj(), which opens and closes the JSON object, so the methods below read and write
 * only the fields inside it.
 */
object ResponseAdapters {
    object NgpLoginConfigurationDataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
        /**
         * The position of each name is the index the when below matches on: 0 is
         * ngpLoginConfiguration and 1 is countries. Reordering this list without changing the
         * branches would read each field with the other's adapter.
         */
        private val names = listOf("ngpLoginConfiguration", "countries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
            var configuration: NgpLoginConfigurationQuery.NgpLoginConfiguration? = null
            var countries: List<NgpLoginConfigurationQuery.JSONException>? = null
            // Each pass asks selectName for the next listed field, and the reader skips fields
            // that are not in names. Any result other than a branch index, such as -1 once the
            // object has no more fields, ends the loop. A field sent twice keeps its last value.
            while (true) {
                when (reader.selectName(names)) {
                    // nullable() lets a JSON null come through as a null configuration rather than
                    // being read as an object.
                    0 -> configuration = ConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The list may be null, but its elements may not. For example,
                    // "countries":[{"code":"US"}] gives one JSONException(null, "US", null), while
                    // "countries":null gives null.
                    1 -> countries = CountryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A part whose field was absent or null stays null, and Data is built either way.
            return NgpLoginConfigurationQuery.Data(configuration, countries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
            // Both names are written every time, in the same order as names. A null part is
            // written as JSON null rather than being left out.
            writer.name("ngpLoginConfiguration")
            ConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)
            writer.name("countries")
            CountryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
        }
    }

    object ConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.NgpLoginConfiguration> {
        /**
         * Indexes 0 to 4 map flowKey, recaptchaConfiguration, userLoginId, password and
         * customerSupport to the branches below.
         */
        private val names = listOf("flowKey", "recaptchaConfiguration", "userLoginId", "password", "customerSupport")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.NgpLoginConfiguration {
            var flowKey: String? = null
            var recaptcha: NgpLoginConfigurationQuery.ResourceLocationType? = null
            var userLoginId: NgpLoginConfigurationQuery.UserLoginId? = null
            var password: NgpLoginConfigurationQuery.Password? = null
            var customerSupport: NgpLoginConfigurationQuery.CustomerSupport? = null
            while (true) {
                when (reader.selectName(names)) {
                    // flowKey is read with the non-nullable StringAdapter. It is the only field of
                    // this object that must be present.
                    0 -> flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> recaptcha = RecaptchaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // userLoginId has the same three fields as password, so LimitsAdapter reads it
                    // as a Password and its values are copied into a UserLoginId. A null object
                    // skips the copy through ?.let and stays null.
                    2 -> userLoginId = LimitsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        ?.let { NgpLoginConfigurationQuery.UserLoginId(it.minLength, it.maxLength, it.validationPattern) }
                    // password is already of type Password, so it needs no copy.
                    3 -> password = LimitsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> customerSupport = CustomerSupportAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // flowKey!! throws NullPointerException when the response had no flowKey. The other
            // four fields may be null.
            return NgpLoginConfigurationQuery.NgpLoginConfiguration(flowKey!!, recaptcha, userLoginId, password, customerSupport)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.NgpLoginConfiguration) {
            writer.name("flowKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
            writer.name("recaptchaConfiguration")
            RecaptchaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfiguration)
            writer.name("userLoginId")
            // This reverses the read: the UserLoginId is copied into a Password so LimitsAdapter
            // can write it. For example, UserLoginId(1, 50, null) is written as
            // {"minLength":1,"maxLength":50,"validationPattern":null}, and a null userLoginId is
            // written as JSON null.
            LimitsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.userLoginId?.let { NgpLoginConfigurationQuery.Password(it.minLength, it.maxLength, it.validationPattern) })
            writer.name("password")
            LimitsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)
            writer.name("customerSupport")
            CustomerSupportAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customerSupport)
        }
    }

    /**
     * Reads recaptchaConfiguration into ResourceLocationType. Both of its fields are required.
     */
    object RecaptchaAdapter : Adapter<NgpLoginConfigurationQuery.ResourceLocationType> {
        private val names = listOf("siteKey", "timeoutMs")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.ResourceLocationType {
            var siteKey: String? = null
            var timeoutMs: Int? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A recaptcha object that lacks siteKey or timeoutMs throws NullPointerException here.
            // ConfigurationAdapter still allows the whole recaptchaConfiguration to be null.
            return NgpLoginConfigurationQuery.ResourceLocationType(siteKey!!, timeoutMs!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.ResourceLocationType) {
            writer.name("siteKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)
            writer.name("timeoutMs")
            IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
        }
    }

    /** userLoginId and password share one shape: read both as Password. */
    object LimitsAdapter : Adapter<NgpLoginConfigurationQuery.Password> {
        private val names = listOf("minLength", "maxLength", "validationPattern")

        /**
         * Every field is nullable, so an empty object {} reads as Password(null, null, null)
         * without error.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Password {
            var minLength: Int? = null
            var maxLength: Int? = null
            var validationPattern: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpLoginConfigurationQuery.Password(minLength, maxLength, validationPattern)
        }

        /**
         * All three names are always written, and a null value is written as JSON null. This is
         * why it can write the userLoginId copy as well.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Password) {
            writer.name("minLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
            writer.name("maxLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
            writer.name("validationPattern")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
        }
    }

    object CustomerSupportAdapter : Adapter<NgpLoginConfigurationQuery.CustomerSupport> {
        private val names = listOf("phoneNumber")

        /**
         * phoneNumber is optional, so {} gives CustomerSupport(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.CustomerSupport {
            var phoneNumber: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpLoginConfigurationQuery.CustomerSupport(phoneNumber)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.CustomerSupport) {
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }

    /**
     * Reads one element of the countries list into a JSONException.
     */
    object CountryAdapter : Adapter<NgpLoginConfigurationQuery.JSONException> {
        private val names = listOf("phoneCodePrefix", "code", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.JSONException {
            var phoneCodePrefix: String? = null
            var code: String? = null
            var name: NgpLoginConfigurationQuery.Name? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // code is read with the non-nullable StringAdapter. Unlike phoneCodePrefix and
                    // name, it is required.
                    1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    // name is a nested object read by NameAdapter. A JSON null gives a null name.
                    2 -> name = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // code!! throws NullPointerException for a country without a code. For example,
            // {"phoneCodePrefix":"+1","name":{"value":"Canada"}} fails here.
            return NgpLoginConfigurationQuery.JSONException(phoneCodePrefix, code!!, name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.JSONException) {
            writer.name("phoneCodePrefix")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("name")
            NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads the name object, which has the single optional field value. {"value":null} and {} both
     * give Name(null).
     */
    object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Name {
            var value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpLoginConfigurationQuery.Name(value)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Name) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}

/*
 * Response adapter of RefreshAccount: the account with its accountFields fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

object `Platform$ErrorReporter` {
    object AuthFailureError : Adapter<dumpExlusiveSessions.Data> {
        /**
         * Key list passed to selectName on every read. Index 0 stands for account.
         */
        private val names = listOf("account")

        /**
         * Reads the data object's account field. An absent or JSON null account leaves the
         * result's account null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions.Data {
            var account: dumpExlusiveSessions.Account? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Buffered with obj(true) because AccountAdapter rewinds to read the account
                    // object a second time.
                    0 -> account = AccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return dumpExlusiveSessions.Data(account)
        }

        /**
         * Always writes the account key, as null when there is no account.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpExlusiveSessions.Data) {
            writer.name("account")
            AccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
        }
    }

    object AccountAdapter : Adapter<dumpExlusiveSessions.Account> {
        private val names = listOf("__typename")

        /**
         * The first pass reads only __typename. After the rewind, a second pass reads the
         * accountFields fragment over the whole object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions.Account {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An account object without __typename fails here with IllegalStateException, before
            // any fragment is read.
            check(typename != null) { "__typename was not found" }
            // The accountFields fragment reads the same object again from its start.
            reader.rewind()
            return dumpExlusiveSessions.Account(typename, NoConnectionError.ParseError.fromJson(reader, customScalarAdapters))
        }

        /**
         * Writes __typename and then the fragment's fields side by side in the account object the
         * caller opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpExlusiveSessions.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NoConnectionError.ParseError.toJson(writer, customScalarAdapters, value.accountFields)
        }
    }
}

/*
 * Builds the GraphQL query that fetches the account's owner guid and profiles, with each profile's
 * avatar URL requested at the size given by avatarDimension. The Apollo runtime takes the
 * operation text and id from this class and writes the single variable through
 * serializeVariables(). It then parses the reply with adapter() into Data, which holds a nullable
 * Account. Account keeps __typename and stores the accountFields fragment data as a separate
 * object rather than as copied fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.`Platform$ErrorReporter`
import com.netflix.nfgsdk.internal.graphql.data.c.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import java.io.IOException

class dumpExlusiveSessions(
  val avatarDimension: GameTextLocale,
) : Query<dumpExlusiveSessions.Data> {
  /**
   * Returns the fixed companion constant, the same for every avatarDimension.
   */
  override fun id(): String = _id

  override fun name(): String = "RefreshAccount"

  /**
   * The two fragment definitions follow the operation in the same string, because accountFields
   * spreads profileFields. avatarDimension is used only inside profileFields, at
   * avatar(dimension:), so that fragment must travel with the query for the variable to be
   * referenced.
   */
  override fun document(): String =
      "query RefreshAccount(${'$'}avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated to logHandledException.toJson, which receives this instance
    // and so reads avatarDimension from it.
    logHandledException.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so the reply is handled as a JSON object.
   */
  override fun adapter(): Adapter<Data> = `Platform$ErrorReporter`.AuthFailureError.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.AuthFailureError()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.dumpExlusiveSessions.ParseError()).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is dumpExlusiveSessions) return false
    // avatarDimension is the only variable, so it alone decides equality and the hash.
    return avatarDimension == other.avatarDimension
  }

  override fun hashCode(): Int = avatarDimension.hashCode()

  override fun toString(): String = "RefreshAccountQuery(avatarDimension=$avatarDimension)"

  /**
   * account is nullable, so a null account in the reply yields Data(account=null).
   */
  class Data(
    val account: Account?,
    ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (account != other.account) return false

      return true
    }

    override fun hashCode(): Int = account?.hashCode() ?: 0

    override fun toString(): String = "Data(account=$account)"
  }

  /**
   * Equality and the hash cover both __typename and the whole fragment object. The hash is 31
   * times the __typename hash plus the fragment's hash.
   */
  class Account(
    val __typename: String,
    val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException,
    ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false

      if (__typename != other.__typename) return false
      if (accountFields != other.accountFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFields.hashCode()
      return result
    }

    override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"
  }

  companion object {
    const val _id: String = "ccc78330bc76ec929d0983e96a0297a8c91502c118ba33bd2ed71474bd1a1f99"

  }
}

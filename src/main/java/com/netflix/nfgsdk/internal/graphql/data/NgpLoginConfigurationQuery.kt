/*
 * Runs a GraphQL query with no variables that fetches the login configuration (flow key, reCAPTCHA
 * settings, login ID and password length and pattern rules, support phone number) together with a
 * list of countries. Apollo pairs the fixed id() string with the document() text, takes the
 * selection tree from rootField(), and turns the JSON response into Data through adapter(). The
 * nested data classes mirror the shape of the selected fields, and the one-line methods just
 * return their properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.ResponseAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.Types
import com.netflix.nfgsdk.internal.graphql.data.a.reinitForVppa

class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {

  /**
   * A fixed identifier that Apollo can send for this operation, so it has to stay paired with the
   * query text in document().
   */
  override fun id(): String = "4e0a49654df00ff68f883f79007b5163e6b6904eb10521eb5a00b3fc334b41f9"

  override fun document(): String =
      "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { siteKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLength maxLength validationPattern } customerSupport { phoneNumber } } countries { phoneCodePrefix code name { value } } }"

  override fun name(): String = "NgpLoginConfiguration"

  /**
   * The selection tree for the response sits under a "data" root of the schema's query type and is
   * built by reinitForVppa.ParseError().
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        "data",
        Types.QueryType.rootType()
      ).selections(
        reinitForVppa.ParseError()
      ).build()

  override fun adapter(): Adapter<Data> = ResponseAdapters.NgpLoginConfigurationDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // no variables
  }

  /**
   * Each countries entry is a JSONException holding one country's code, phone prefix and name.
   */
  data class Data(
    val ngpLoginConfiguration: NgpLoginConfiguration?,
    val countries: List<JSONException>?
  ) : Query.Data {
    fun NetworkError(): NgpLoginConfiguration? = ngpLoginConfiguration

    fun JSONException(): List<JSONException>? = countries
  }

  data class JSONException(
    val phoneCodePrefix: String?,
    val code: String,
    val name: Name?
  ) {
    fun AuthFailureError(): String = code

    fun NetworkError(): String? = phoneCodePrefix

    fun JSONException(): Name? = name
  }

  data class Name(
    val value: String?
  ) {
    fun NoConnectionError(): String? = value
  }

  data class NgpLoginConfiguration(
    val flowKey: String,
    val recaptchaConfiguration: ResourceLocationType?,
    val userLoginId: UserLoginId?,
    val password: Password?,
    val customerSupport: CustomerSupport?
  ) {
    fun NoConnectionError(): ResourceLocationType? = recaptchaConfiguration
  }

  /**
   * Holds the reCAPTCHA site key and timeout; unlike most fields here, both are non-nullable.
   */
  data class ResourceLocationType(
    val siteKey: String,
    val timeoutMs: Int
  ) {
    fun AuthFailureError(): String = siteKey

    fun ParseError(): Int = timeoutMs
  }

  data class UserLoginId(
      val minLength: Int?,
      val maxLength: Int?,
      val validationPattern: String?
  )

  data class Password(
      val minLength: Int?,
      val maxLength: Int?,
      val validationPattern: String?
  )

  data class CustomerSupport(
      val phoneNumber: String?
  )

  companion object
}

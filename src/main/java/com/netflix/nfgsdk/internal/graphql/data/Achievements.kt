/*
 * Defines a GraphQL query, taking no variables, that fetches every NGP achievement. Each one
 * carries a name, a definition (title, locked and unlocked descriptions and icon URLs, creation
 * time) and a status: unlocked with unlockedAt and markedReadAt, or locked with isHidden. Apollo
 * reads id, document and name to send it. The NetworkError.AchievementsAdapter from the c package
 * parses the reply into ParseError, which is a list of NetworkError entries, each pairing
 * __typename with the achievement fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

class AuthFailureError(
) : Query<AuthFailureError.ParseError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation text declares no variables, so nothing is written here even though Apollo still
   * calls this method.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variable
  }

  /**
   * obj() wraps the adapter so it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<ParseError> = com.netflix.nfgsdk.internal.graphql.data.c.NetworkError.AchievementsAdapter.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder(
    name = "data",
    type = AddedMultipleContexs.NoConnectionError.AuthFailureError()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.a.ParseError.ParseError())
   .build()

  data class ParseError(
    val ngpAchievements: List<NetworkError>
  ) : Query.Data {
    fun NetworkError(): List<NetworkError> = ngpAchievements
  }

  data class NetworkError(
    val __typename: String,
    val achievement: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError
  ) {
    fun NetworkError(): String = __typename

    fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError = achievement
  }

  companion object {
    /**
     * id() returns this, so it must stay paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "8c880fa75cec51eed63fdebcb5529a7951ba3f68006bd4618ad5314c955d17f5"

    /**
     * Field and fragment names here must match what the response adapters read, or parsing fails.
     */
    const val OPERATION_DOCUMENT: String =
        "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievementDefinition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl createdAt }  fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  fragment achievement on NGPAchievement { name definition { __typename ...achievementDefinition } status { __typename ...achievementStatus } }"

    const val OPERATION_NAME: String = "Achievements"
  }
}

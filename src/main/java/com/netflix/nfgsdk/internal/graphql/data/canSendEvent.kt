package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.endSession

class canSendEvent(
  public val `input`: List<endSession>,
) : Mutation<canSendEvent.NoConnectionError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.c.handleExclusiveSession.ParseError(writer,
        customScalarAdapters, this)
  }

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<NoConnectionError> = (com.netflix.nfgsdk.internal.graphql.data.c.startSession.ParseError as Adapter<NoConnectionError>).obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext.JSONException()
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.a.ExtLogger.JSONException()
      ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is canSendEvent) return false

    if (`input` != other.`input`) return false

    return true
  }

  override fun hashCode(): Int {
    var result = `input`.hashCode()
    return result
  }

  override fun toString(): String = "MarkAchievementsAsReadMutation(input=$`input`)"

  public data class NoConnectionError(
    public val ngpAchievement_unlockedMarkAsRead: List<JSONException>,
  ) : Mutation.Data

  public data class JSONException(
    public val __typename: String,
    public val onNGPAchievement_MarkAsReadSuccess: ParseError?,
    public val onNGPAchievement_UnknownAchievementError: ResourceLocationType?,
    public val onNGPAchievement_AchievementLockedError: AuthFailureError?,
  )

  public data class ParseError(
    public val achievementName: String,
    public val idempotentKey: String,
    public val readAt: Any,
  )

  public data class ResourceLocationType(
    public val achievementName: String,
    public val message: String?,
  )

  public data class AuthFailureError(
    public val achievementName: String,
    public val message: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e589f6fe91c160ec81ad5ea0a5c772feb217523ac711d0d9a4811e6ff401593e"

    public const val OPERATION_DOCUMENT: String =
        "mutation markAchievementsAsRead(\$input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: \$input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }"

    public const val OPERATION_NAME: String = "markAchievementsAsRead"
  }
}

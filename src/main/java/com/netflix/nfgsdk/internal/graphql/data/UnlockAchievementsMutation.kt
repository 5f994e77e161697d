/*
 * Defines a GraphQL mutation that unlocks a batch of achievements in one request and returns a
 * list of per-achievement results. serializeVariables writes the input list, adapter parses the
 * reply into Data, and rootField gives the compiled selection tree that matches
 * OPERATION_DOCUMENT. Each result is polymorphic: __typename names the concrete type, and the
 * on... field for that type holds the data while the others are null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.endSession
import com.netflix.nfgsdk.internal.graphql.data.c.error
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext

/**
 * Each flushPriorityEvent element is sent as one NGPAchievement_UnlockInput in the $input list.
 */
class UnlockAchievementsMutation(
  public val input: List<flushPriorityEvent>
) : Mutation<UnlockAchievementsMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the input variable is handed to error.ParseError, which reads the list from this
    // instance.
    error.ParseError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = isDebug.JSONException.NetworkError.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
          "data",
          removeIfExclusiveContext.NetworkError.JSONException()
        ).selections(endSession.ParseError()).build()

  /**
   * List equality depends on order and on duplicates, so mutations built from [a, b] and [b, a]
   * are not equal and have different hash codes.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsMutation) return false

    if (input != other.input) return false

    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "UnlockAchievementsMutation(input=$input)"

  public companion object {
    public val OPERATION_NAME: String = "unlockAchievements"

    public val OPERATION_ID: String =
        "b72eed96272a5aa4da6ef9fc1085e1321ce1b2380646731a6a2154d4902cd01f"

    /**
     * The declared type [NGPAchievement_UnlockInput!]! forbids both a null list and null elements,
     * which matches the non-null List<flushPriorityEvent>.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation unlockAchievements(${'$'}input: [NGPAchievement_UnlockInput!]!) { ngpAchievement_unlock(input: ${'$'}input) { __typename ... on NGPAchievement_UnlockSuccess { achievementName idempotentKey unlockedAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_ArchivedAchievementError { achievementName message } } }"
  }

  public data class Data(
    public val ngpAchievement_unlock: List<NgpAchievement_unlock>
  ) : Mutation.Data

  /**
   * A caller should branch on __typename or check which on... field is non-null. A __typename
   * outside the three fragments leaves all three null.
   */
  public data class NgpAchievement_unlock(
    public val __typename: String,
    public val onNGPAchievement_UnlockSuccess: OnNGPAchievement_UnlockSuccess?,
    public val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    public val onNGPAchievement_ArchivedAchievementError: OnNGPAchievement_ArchivedAchievementError?
  )

  /**
   * unlockedAt is typed Any, so callers must cast or convert it themselves before using it as a
   * time.
   */
  public data class OnNGPAchievement_UnlockSuccess(
    public val achievementName: String,
    public val idempotentKey: String,
    public val unlockedAt: Any
  )

  /**
   * achievementName is non-null in both error types and lets a failure be matched to its
   * achievement, while message may be absent.
   */
  public data class OnNGPAchievement_UnknownAchievementError(
    public val achievementName: String,
    public val message: String?
  )

  public data class OnNGPAchievement_ArchivedAchievementError(
    public val achievementName: String,
    public val message: String?
  )
}

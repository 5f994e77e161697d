/*
 * The schema types the compiled selections and root fields name, one holder per type (Apollo's
 * generated schema objects under the names their callers use). Each holder's companion hands back
 * the compiled type: objects as ObjectType, built-in scalars as CustomScalarType.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the Query root type, reached as AddedMultipleContexs.AuthFailureError();
 * Types.QueryType.rootType() and Query.type below return this same instance instead of building
 * their own.
 */
class AddedMultipleContexs {
    companion object NoConnectionError {
        /**
         * Built once, when the holder is first used, and shared by every caller; each companion
         * holder below follows the same pattern.
         */
        private val type: CompiledNamedType = ObjectType.Builder("Query").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * Holder of the Mutation root, reached as removeIfExclusiveContext.JSONException();
 * MutationType.type returns this same instance.
 */
class removeIfExclusiveContext {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("Mutation").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * The type sits on a nested class rather than on the companion, so callers go through the shared
 * instance: canSendEvent.NetworkError.JSONException().
 */
class canSendEvent {
    class AuthFailureError {
        private val type: CompiledNamedType = CustomScalarType("String", "kotlin.String")

        fun JSONException(): CompiledNamedType = type
    }

    companion object {
        @JvmField
        val NetworkError = AuthFailureError()
    }
}

/**
 * The ID scalar, also mapped to kotlin.String; callers read it as Logger.NoConnectionError().
 */
class Logger {
    companion object ParseError {
        private val type: CompiledNamedType = CustomScalarType("ID", "kotlin.String")

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * The Int scalar, read as eventAdded.AuthFailureError().
 */
class eventAdded {
    companion object ParseError {
        private val type: CompiledNamedType = CustomScalarType("Int", "kotlin.Int")

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * The Boolean scalar, read as ExtLogger.NetworkError().
 */
class ExtLogger {
    companion object NoConnectionError {
        private val type: CompiledNamedType = CustomScalarType("Boolean", "kotlin.Boolean")

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * Read as getLoggingSchema.NoConnectionError().
 */
class getLoggingSchema {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboardResult").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * The companion and its accessor are both named ParseError; setImp.ParseError() calls the
 * accessor.
 */
class setImp {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_EntriesConnection").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as getPlatform.NetworkError(), named like its companion as in setImp.
 */
class getPlatform {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_PlayerCentricEntriesConnection").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * Read as getErrorReporter.ParseError().
 */
class getErrorReporter {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_Entry").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as trackingInfo.AuthFailureError().
 */
class trackingInfo {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_Snapshot").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * Read as InputKind.ParseError().
 */
class InputKind {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_Slot").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as AppView.AuthFailureError().
 */
class AppView {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_DeleteSlotResult").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * The profile-switch result type; its success and failure variants are held separately by
 * addContextType and CommandValue below.
 */
class ContextType {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfileSwitchResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * Read as dumpExlusiveSessions.JSONException().
 */
class dumpExlusiveSessions {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAccessToken").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * Read as getSchemaVersion.ParseError().
 */
class getSchemaVersion {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfile").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as isDisabled.ParseError().
 */
class isDisabled {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAuthenticatedUser").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Same nested-class pattern as canSendEvent: callers use
 * addContext.AuthFailureError.NetworkError().
 */
class addContext {
    class ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("LocalizedString").build()

        fun NetworkError(): CompiledNamedType = type
    }

    companion object {
        /**
         * One shared instance, exposed as a static field, so the LocalizedString type is built
         * only once.
         */
        @JvmField
        val AuthFailureError = ParseError()
    }
}

/**
 * Read as Event.NetworkError().
 */
class Event {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("UPIHandle").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * Read as GameSdkVersion.JSONException().
 */
class GameSdkVersion {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("UPIPublicIdentity").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * Read as DeepLinkSharedContext.JSONException().
 */
class DeepLinkSharedContext {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPPublicUserResult").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * Read as NoConnectionError.ParseError().
 */
class NoConnectionError {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("Account").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * The SSO login result; Esn and CLContext below hold its success and failure variants.
 */
class MobileConnection {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPSSOLoginResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * The login result; shouldSample and start below hold its success and failure variants.
 */
class init {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("LoginResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

/**
 * Read as EngagementState.AuthFailureError().
 */
class EngagementState {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("PushDeviceInfoResult").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * Consent registration result, read as CompactConsolidatedLoggingEnvelope.ParseError();
 * getNumberOfEvents holds the revoke result.
 */
class CompactConsolidatedLoggingEnvelope {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("RegisterPushConsentResult").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as getNumberOfEvents.ParseError().
 */
class getNumberOfEvents {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("RevokePushConsentResult").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as JSONException.ParseError().
 */
class JSONException {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("RecaptchaConfiguration").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as AuthFailureError.ParseError().
 */
class AuthFailureError {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("InputFieldConfiguration").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as valueOf.JSONException().
 */
class valueOf {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("CustomerSupport").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * Called as ParseError.JSONException(); the companion's own name ParseError_3 is needed only to
 * refer to the companion as a value.
 */
class ParseError {
    companion object ParseError_3 {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLoginConfiguration").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * The type hangs on the companion of a nested class, so the call is
 * Request.ResourceLocationType.AuthFailureError().
 */
class Request {
    class ResourceLocationType {
        companion object JSONException {
            private val type: CompiledNamedType = ObjectType.Builder("Country").build()

            fun AuthFailureError(): CompiledNamedType = type
        }
    }
}

// Result types whose names callers compare with a response's __typename.
class debug {
    /**
     * Logout success; Platform.PlatformImpl below holds the logout failure type.
     */
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLogoutSuccess").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * SSO login success, read as Esn.JSONException().
 */
class Esn {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPSSOLoginSuccess").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * SSO login failure, read as CLContext.AuthFailureError().
 */
class CLContext {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPSSOLoginFailure").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * Profile switch success, read as addContextType.NoConnectionError().
 */
class addContextType {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfileSwitchSuccess").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * Profile switch failure, read as CommandValue.ParseError().
 */
class CommandValue {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfileSwitchFailure").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Login success, read as shouldSample.AuthFailureError().
 */
class shouldSample {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("LoginSuccess").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * Login failure, read as start.JSONException().
 */
class start {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("LoginFailure").build()

        fun JSONException(): CompiledNamedType = type
    }
}

/**
 * Access granted, read as logEvent.NoConnectionError(); logPriorityEvent holds the denial.
 */
class logEvent {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAccess").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * Companion and accessor share the name NoConnectionError; logPriorityEvent.NoConnectionError()
 * calls the accessor.
 */
class logPriorityEvent {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAccessDeniedError").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * Limits result, read as reInit.AuthFailureError(); the exceeded-limits error follows.
 */
class reInit {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLimits").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

/**
 * The backticked name keeps its dollar sign, so Kotlin callers must quote it:
 * `Platform$ErrorReporter`.ParseError().
 */
class `Platform$ErrorReporter` {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLimitsExceededError").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Stat submission success; WifiConnection and ScreenResolution hold its two error variants.
 */
class WiredConnection {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPStat_SubmitStatValueSuccess").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

/**
 * WifiConnection and UnknownStat each build a separate ObjectType with the same name, so comparing
 * names gives the same result through either.
 */
class WifiConnection {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPStat_UnknownStatDefinitionError").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Read as ScreenResolution.ParseError().
 */
class ScreenResolution {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPStat_ArchivedStatDefinitionError").build()

        fun ParseError(): CompiledNamedType = type
    }
}

/**
 * Nested like Request.ResourceLocationType: Platform.PlatformImpl.NetworkError().
 */
class Platform {
    class PlatformImpl {
        companion object AuthFailureError {
            private val type: CompiledNamedType = ObjectType.Builder("NGPLogoutFailure").build()

            fun NetworkError(): CompiledNamedType = type
        }
    }
}

/**
 * These three expose the type as a public property rather than through a function, read as
 * AggregatedStatValue.type.
 */
class AggregatedStatValue {
    companion object {
        val type: CompiledNamedType = ObjectType.Builder("NGPStat_StatValueSuccess").build()
    }
}

/**
 * Read as UnknownStat.type.
 */
class UnknownStat {
    companion object {
        val type: CompiledNamedType = ObjectType.Builder("NGPStat_UnknownStatDefinitionError").build()
    }
}

/**
 * Read as StatValueNotFound.type.
 */
class StatValueNotFound {
    companion object {
        val type: CompiledNamedType = ObjectType.Builder("NGPStat_StatValueNotFoundError").build()
    }
}

/**
 * A Kotlin object can hold a private property and a public function that are both named type;
 * callers use LeaderboardTypes.Leaderboard.type().
 */
object LeaderboardTypes {
    object Leaderboard {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard").build()

        fun type(): CompiledNamedType = type
    }
}

/**
 * Read as ErrorTypes.LeaderboardNotFound.type().
 */
object ErrorTypes {
    object LeaderboardNotFound {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboardNotFoundError").build()

        fun type(): CompiledNamedType = type
    }
}

// The root types under their readable names.
object Types {
    object QueryType {
        /**
         * Delegates to the holder, so it returns the instance AddedMultipleContexs built, not a
         * copy.
         */
        fun rootType(): CompiledNamedType = AddedMultipleContexs.AuthFailureError()
    }
}

object Query {
    /**
     * Evaluated once when Query is initialized; it is the same instance rootType() returns.
     */
    val type: CompiledNamedType = AddedMultipleContexs.AuthFailureError()
}

object MutationType {
    /**
     * Evaluated once, and the same instance removeIfExclusiveContext.JSONException() returns.
     */
    val type: CompiledNamedType = removeIfExclusiveContext.JSONException()
}

/*
 * The schema types the compiled selections and root fields name, one holder per type (Apollo's
 * generated schema objects under the names their callers use). Each holder's companion hands back
 * the compiled type: objects as ObjectType, built-in scalars as CustomScalarType.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType

class AddedMultipleContexs {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("Query").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

class removeIfExclusiveContext {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("Mutation").build()

        fun JSONException(): CompiledNamedType = type
    }
}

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

class Logger {
    companion object ParseError {
        private val type: CompiledNamedType = CustomScalarType("ID", "kotlin.String")

        fun NoConnectionError(): CompiledNamedType = type
    }
}

class eventAdded {
    companion object ParseError {
        private val type: CompiledNamedType = CustomScalarType("Int", "kotlin.Int")

        fun AuthFailureError(): CompiledNamedType = type
    }
}

class ExtLogger {
    companion object NoConnectionError {
        private val type: CompiledNamedType = CustomScalarType("Boolean", "kotlin.Boolean")

        fun NetworkError(): CompiledNamedType = type
    }
}

class getLoggingSchema {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboardResult").build()

        fun NoConnectionError(): CompiledNamedType = type
    }
}

class setImp {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_EntriesConnection").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class getPlatform {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_PlayerCentricEntriesConnection").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

class getErrorReporter {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLeaderboard_Entry").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class trackingInfo {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_Snapshot").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

class InputKind {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_Slot").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class AppView {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProgress_DeleteSlotResult").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

class ContextType {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfileSwitchResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

class dumpExlusiveSessions {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAccessToken").build()

        fun JSONException(): CompiledNamedType = type
    }
}

class getSchemaVersion {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPProfile").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class isDisabled {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPAuthenticatedUser").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class addContext {
    class ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("LocalizedString").build()

        fun NetworkError(): CompiledNamedType = type
    }

    companion object {
        @JvmField
        val AuthFailureError = ParseError()
    }
}

class Event {
    companion object NoConnectionError {
        private val type: CompiledNamedType = ObjectType.Builder("UPIHandle").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

class GameSdkVersion {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("UPIPublicIdentity").build()

        fun JSONException(): CompiledNamedType = type
    }
}

class DeepLinkSharedContext {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPPublicUserResult").build()

        fun JSONException(): CompiledNamedType = type
    }
}

class NoConnectionError {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("Account").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class MobileConnection {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("NGPSSOLoginResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

class init {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("LoginResult").build()

        fun NetworkError(): CompiledNamedType = type
    }
}

class EngagementState {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("PushDeviceInfoResult").build()

        fun AuthFailureError(): CompiledNamedType = type
    }
}

class CompactConsolidatedLoggingEnvelope {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("RegisterPushConsentResult").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class getNumberOfEvents {
    companion object AuthFailureError {
        private val type: CompiledNamedType = ObjectType.Builder("RevokePushConsentResult").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class JSONException {
    companion object NetworkError {
        private val type: CompiledNamedType = ObjectType.Builder("RecaptchaConfiguration").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class AuthFailureError {
    companion object ParseError {
        private val type: CompiledNamedType = ObjectType.Builder("InputFieldConfiguration").build()

        fun ParseError(): CompiledNamedType = type
    }
}

class valueOf {
    companion object JSONException {
        private val type: CompiledNamedType = ObjectType.Builder("CustomerSupport").build()

        fun JSONException(): CompiledNamedType = type
    }
}

class ParseError {
    companion object ParseError_3 {
        private val type: CompiledNamedType = ObjectType.Builder("NGPLoginConfiguration").build()

        fun JSONException(): CompiledNamedType = type
    }
}

class Request {
    class ResourceLocationType {
        companion object JSONException {
            private val type: CompiledNamedType = ObjectType.Builder("Country").build()

            fun AuthFailureError(): CompiledNamedType = type
        }
    }
}

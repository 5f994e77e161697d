/*
 * The schema's enums, in Apollo's generated form: each constant carries its raw GraphQL value, and
 * the companion finds a constant by raw value (UNKNOWN__ for values this build does not know) and
 * hands back the compiled EnumType for the selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

/** ProfileAvatarDimension: the avatar size a profile's avatar(dimension:) returns. */
enum class GameTextLocale(val NetworkError: String) {
    AVATAR_SIZE_320("AVATAR_SIZE_320"),
    UNKNOWN__("UNKNOWN__");

    companion object NoConnectionError {
        fun NetworkError(rawValue: String): GameTextLocale =
            values().find { it.NetworkError == rawValue } ?: UNKNOWN__
    }
}

/** NGPSSOLoginFailure.cause. */
enum class DeepLinkInput(val NetworkError: String) {
    INELIGIBLE("INELIGIBLE"),
    TOKEN_INVALID("TOKEN_INVALID"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    UNKNOWN__("UNKNOWN__");

    companion object JSONException {
        private val type = EnumType("NGPSSOLoginFailureCause", listOf("INELIGIBLE", "TOKEN_INVALID", "APP_UPDATE_REQUIRED"))

        fun ParseError(): EnumType = type

        fun NoConnectionError(rawValue: String): DeepLinkInput =
            values().find { it.NetworkError == rawValue } ?: UNKNOWN__
    }
}

/** TokenScope of createAutoLoginToken. */
enum class ReverseDelta(val ParseError: String) {
    ACCOUNT_LITE_SESSION_TRANSFER("ACCOUNT_LITE_SESSION_TRANSFER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun NoConnectionError(rawValue: String): ReverseDelta =
            values().find { it.ParseError == rawValue } ?: UNKNOWN__
    }
}

/** NGPProfileSwitchFailure.reason. */
enum class getId(val rawValue: String) {
    PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
    PASSPORT_INVALID("PASSPORT_INVALID"),
    PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
    PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
    PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
    UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
    FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
    FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
    CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
    CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
    GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
    GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
    AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
    PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
    PROFILE_DELETED("PROFILE_DELETED"),
    UNKNOWN__("UNKNOWN__");

    companion object AuthFailureError {
        private val type = EnumType("NGPProfileSwitchFailureReason", values().filter { it != UNKNOWN__ }.map { it.rawValue })

        fun JSONException(): EnumType = type

        fun safeValueOf(rawValue: String): getId = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/** LoginFailure.cause (LoginFailureCause). */
enum class removeExclusiveContext(val rawValue: String) {
    INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
    INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
    INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
    THROTTLING("THROTTLING"),
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object JSONException {
        private val type = EnumType("LoginFailureCause", values().filter { it != UNKNOWN__ }.map { it.rawValue })

        fun JSONException(): EnumType = type

        fun safeValueOf(rawValue: String): removeExclusiveContext =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/** NGPLimitsExceededError.reason: no value of it is named in this build, so all read as UNKNOWN__. */
enum class resetSequence(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    fun NoConnectionError(): String = rawValue

    companion object {
        fun safeValueOf(rawValue: String): resetSequence = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/** NGPAccessDeniedError.action: no value of it is named in this build, so all read as UNKNOWN__. */
enum class dumpEvent(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    fun NetworkError(): String = rawValue

    companion object {
        fun safeValueOf(rawValue: String): dumpEvent = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/** SSOTokenNotRenewed.reason: its values appear nowhere in this build, so every reason reads as UNKNOWN__. */
enum class ComplexOperation(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ComplexOperation = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}

/*
 * The schema's input objects, as Apollo generates them: plain classes whose properties the
 * adapters in d.c write; nullable fields are Optional (absent fields are left out of the JSON).
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

/** NGPSdkConfigParams: the Android device parameters. */
data class Device(
    val NoConnectionError: Optional<snapshot?> = Optional.Absent,
)

/** The Android device parameters of NGPSdkConfigParams.androidParams. */
data class snapshot(
    val NetworkError: Optional<Int?> = Optional.Absent,
    val ParseError: Optional<String?> = Optional.Absent,
    val AuthFailureError: Optional<String?> = Optional.Absent,
    val JSONException: Optional<Int?> = Optional.Absent,
    val NoConnectionError: Optional<String?> = Optional.Absent,
    val values: Optional<String?> = Optional.Absent,
    val ServerError: Optional<String?> = Optional.Absent,
    val Request: Optional<String?> = Optional.Absent,
)

/** NGPStat_SubmitStatValueInput: statDefinitionName, statValue, idempotentKey. */
data class OsVersion(
    val ParseError: String,
    val NetworkError: Any,
    val AuthFailureError: String,
)

/** NGPAchievement_UnlockInput: achievementName, idempotentKey. */
data class flushPriorityEvent(
    val AuthFailureError: String,
    val NetworkError: String,
)

/** LoginCredentials: the login id (email or phone number), the password, the phone country code. */
data class removeContext(
    val userLoginId: String,
    val password: String,
    val countryCode: Optional<String?> = Optional.Absent,
)

/** AcquisitionRecaptchaResult: the reCAPTCHA response time, token and error. */
data class NetworkError(
    val responseTime: Optional<Long?> = Optional.Absent,
    val token: Optional<String?> = Optional.Absent,
    val error: Optional<String?> = Optional.Absent,
)

/** NGPAchievement_MarkAsReadInput: the unlocked achievement to mark as read and its idempotent key. */
data class endSession(
    val achievementName: String,
    val idempotentKey: String,
)

/**
 * SyntheticAllocationPayload: the app data sent to allocateSyntheticTests. Its fields appear nowhere
 * in this build, so it carries them as the caller gives them and writes them as one JSON object.
 */
data class SyntheticAllocationPayload(val fields: Map<String, Any?>)

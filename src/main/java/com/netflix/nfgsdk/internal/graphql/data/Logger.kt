/*
 * Defines an Apollo GraphQL mutation that sends three optional tokens to the ngpCheckAccess field
 * and models the nested reply. Logger carries the variables. It also supplies what Apollo asks for
 * when it runs the mutation: the operation name, id, document text, variable writer, response
 * adapter and compiled root field. The adapter parses the reply into AuthFailureError. That holds
 * a Request whose __typename and two nullable branches mirror the document's inline fragments,
 * nesting down through valueOf, NetworkError, VolleyError, ServerError, ResourceLocationType,
 * JSONException, values and ParseError. Each class overrides equals, hashCode and toString by
 * hand, folding fields in with a multiplier of 31 and counting a null field as hash 0.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.c.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.d.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.d.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.resetSequence
import java.io.IOException

/**
 * Every argument is nullable, matching the nullable String variables declared in document();
 * equals, hashCode and toString cover all three.
 */
class Logger(val ngpToken: String?, val gamerAccessToken: String?, val gameplaySessionId: String?):
    Mutation<Logger.AuthFailureError> {

    /**
     * Mutation.Data root for this operation, the type adapter() produces; its single field holds
     * the ngpCheckAccess result, which may be null.
     */
    data class AuthFailureError(val NetworkError: Request?):
            Mutation.Data {
        val ngpCheckAccess: Request? get() = NetworkError

        override fun toString(): String {
            return "Data(ngpCheckAccess=" + ngpCheckAccess + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            // Starts from 0, so a null result hashes to 0 and otherwise the result is exactly the
            // Request's own hash.
            hashCode = hashCode * 31 + if (ngpCheckAccess == null) 0 else ngpCheckAccess.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AuthFailureError) {
                return false
            }
            val o = other
            // Null-aware match: two instances are equal when both results are null or both
            // Requests are equal.
            if (if (ngpCheckAccess == null) o.ngpCheckAccess != null else ngpCheckAccess != o.ngpCheckAccess) {
                return false
            }
            return true
        }
    }

    /**
     * Result of ngpCheckAccess: __typename names the concrete GraphQL type returned, and the two
     * nullable fields line up with the document's ... on NGPAccess and ... on NGPAccessDeniedError
     * fragments.
     */
    data class Request(val NetworkError: String, val NoConnectionError: valueOf?, val ParseError: values?) {
        /**
         * These read-only properties give schema-style names to the constructor properties, and
         * the functions below return the same values, so either form can be used.
         */
        val __typename: String get() = NetworkError
        val onNGPAccess: valueOf? get() = NoConnectionError
        val onNGPAccessDeniedError: values? get() = ParseError

        fun NetworkError(): String = NetworkError

        fun NoConnectionError(): valueOf? = NoConnectionError

        fun ParseError(): values? = ParseError

        override fun toString(): String {
            return "NgpCheckAccess(__typename=" + __typename + ", onNGPAccess=" + onNGPAccess + ", onNGPAccessDeniedError=" + onNGPAccessDeniedError + ")"
        }

        override fun hashCode(): Int {
            // Seeds with the typename hash h and then folds in each branch; with both branches
            // null the result is (h*31+0)*31+0 = 961h, with Int overflow wrapping silently.
            var hashCode = __typename.hashCode()
            hashCode = hashCode * 31 + if (onNGPAccess == null) 0 else onNGPAccess.hashCode()
            hashCode = hashCode * 31 + if (onNGPAccessDeniedError == null) 0 else onNGPAccessDeniedError.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Request) {
                return false
            }
            val o = other
            // Fields are checked in declaration order, returning false at the first mismatch.
            if (if (__typename == null) o.__typename != null else __typename != o.__typename) {
                return false
            }
            if (if (onNGPAccess == null) o.onNGPAccess != null else onNGPAccess != o.onNGPAccess) {
                return false
            }
            if (if (onNGPAccessDeniedError == null) o.onNGPAccessDeniedError != null else onNGPAccessDeniedError != o.onNGPAccessDeniedError) {
                return false
            }
            return true
        }
    }

    /**
     * Payload of the NGPAccess branch: renewedAccessToken may be null but limits is non-null.
     * Inside Logger the type NetworkError resolves to the nested class below, not to the top-level
     * mutation of the same name in this package.
     */
    data class valueOf(val NoConnectionError: VolleyError?, val ParseError: NetworkError) {
        val renewedAccessToken: VolleyError? get() = NoConnectionError
        val limits: NetworkError get() = ParseError

        fun NoConnectionError(): VolleyError? = NoConnectionError

        fun ParseError(): NetworkError = ParseError

        override fun toString(): String {
            return "OnNGPAccess(renewedAccessToken=" + renewedAccessToken + ", limits=" + limits + ")"
        }

        override fun hashCode(): Int {
            // Example: with a null token and a limits hash of L, the result is (0*31+0)*31+L = L.
            var hashCode = 0
            hashCode = hashCode * 31 + if (renewedAccessToken == null) 0 else renewedAccessToken.hashCode()
            hashCode = hashCode * 31 + limits.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is valueOf) {
                return false
            }
            val o = other
            if (if (renewedAccessToken == null) o.renewedAccessToken != null else renewedAccessToken != o.renewedAccessToken) {
                return false
            }
            // limits cannot be null, so it is compared directly without a null branch.
            if (limits != o.limits) {
                return false
            }
            return true
        }
    }

    /**
     * Selection under limits: __typename tells which of the NGPLimits or NGPLimitsExceededError
     * fragments applies, and the two nullable fields correspond to those fragments.
     */
    data class NetworkError(val AuthFailureError: String, val ParseError: ServerError?, val JSONException: ResourceLocationType?) {
        val __typename: String get() = AuthFailureError
        val onNGPLimits: ServerError? get() = ParseError
        val onNGPLimitsExceededError: ResourceLocationType? get() = JSONException

        fun AuthFailureError(): String = AuthFailureError

        fun ParseError(): ServerError? = ParseError

        fun JSONException(): ResourceLocationType? = JSONException

        override fun toString(): String {
            return "Limits(__typename=" + __typename + ", onNGPLimits=" + onNGPLimits + ", onNGPLimitsExceededError=" + onNGPLimitsExceededError + ")"
        }

        override fun hashCode(): Int {
            var hashCode = __typename.hashCode()
            hashCode = hashCode * 31 + if (onNGPLimits == null) 0 else onNGPLimits.hashCode()
            hashCode = hashCode * 31 + if (onNGPLimitsExceededError == null) 0 else onNGPLimitsExceededError.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            val o = other
            if (if (__typename == null) o.__typename != null else __typename != o.__typename) {
                return false
            }
            if (if (onNGPLimits == null) o.onNGPLimits != null else onNGPLimits != o.onNGPLimits) {
                return false
            }
            if (if (onNGPLimitsExceededError == null) o.onNGPLimitsExceededError != null else onNGPLimitsExceededError != o.onNGPLimitsExceededError) {
                return false
            }
            return true
        }
    }

    /**
     * Holds the renewed access token string, which is non-null once this object exists, though the
     * enclosing renewedAccessToken field may be null.
     */
    data class VolleyError(val AuthFailureError: String) {
        val token: String get() = AuthFailureError

        fun AuthFailureError(): String = AuthFailureError

        override fun toString(): String {
            return "RenewedAccessToken(token=" + token + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            // The result is 0*31 plus the token's hash, i.e. exactly token.hashCode(); for the
            // token "a" that is 97.
            hashCode = hashCode * 31 + token.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is VolleyError) {
                return false
            }
            val o = other
            if (token != o.token) {
                return false
            }
            return true
        }
    }

    /**
     * Payload of the NGPLimits branch. Its ngpToken is the value read from the response and is
     * separate from the ngpToken variable Logger sends with the request.
     */
    data class ServerError(val NoConnectionError: String) {
        val ngpToken: String get() = NoConnectionError

        fun NoConnectionError(): String = NoConnectionError

        override fun toString(): String {
            return "OnNGPLimits(ngpToken=" + ngpToken + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            hashCode = hashCode * 31 + ngpToken.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ServerError) {
                return false
            }
            val o = other
            if (ngpToken != o.ngpToken) {
                return false
            }
            return true
        }
    }

    /**
     * Payload of the NGPLimitsExceededError branch: reason has type resetSequence and
     * localizedString wraps optional text; either may be absent.
     */
    data class ResourceLocationType(val NoConnectionError: resetSequence?, val AuthFailureError: JSONException?) {
        val reason: resetSequence? get() = NoConnectionError
        val localizedString: JSONException? get() = AuthFailureError

        fun NoConnectionError(): resetSequence? = NoConnectionError

        fun AuthFailureError(): JSONException? = AuthFailureError

        override fun toString(): String {
            return "OnNGPLimitsExceededError(reason=" + reason + ", localizedString=" + localizedString + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            hashCode = hashCode * 31 + if (reason == null) 0 else reason.hashCode()
            hashCode = hashCode * 31 + if (localizedString == null) 0 else localizedString.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ResourceLocationType) {
                return false
            }
            val o = other
            // Kotlin's != is null-safe, so this behaves the same as the explicit null branches
            // used for localizedString below.
            if (reason != o.reason) {
                return false
            }
            if (if (localizedString == null) o.localizedString != null else localizedString != o.localizedString) {
                return false
            }
            return true
        }
    }

    /**
     * Wraps the value selected under NGPLimitsExceededError.localizedString; the wrapped value may
     * itself be null.
     */
    data class JSONException(val AuthFailureError: String?) {
        val value: String? get() = AuthFailureError

        fun AuthFailureError(): String? = AuthFailureError

        override fun toString(): String {
            return "LocalizedString(value=" + value + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            hashCode = hashCode * 31 + if (value == null) 0 else value.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            val o = other
            if (if (value == null) o.value != null else value != o.value) {
                return false
            }
            return true
        }
    }

    /**
     * Payload of the NGPAccessDeniedError branch: action of type dumpEvent is always present,
     * while localizedString is optional.
     */
    data class values(val NetworkError: dumpEvent, val AuthFailureError: ParseError?) {
        val action: dumpEvent get() = NetworkError
        val localizedString: ParseError? get() = AuthFailureError

        fun NetworkError(): dumpEvent = NetworkError

        fun AuthFailureError(): ParseError? = AuthFailureError

        override fun toString(): String {
            return "OnNGPAccessDeniedError(action=" + action + ", localizedString=" + localizedString + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            hashCode = hashCode * 31 + action.hashCode()
            hashCode = hashCode * 31 + if (localizedString == null) 0 else localizedString.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is values) {
                return false
            }
            val o = other
            if (action != o.action) {
                return false
            }
            if (if (localizedString == null) o.localizedString != null else localizedString != o.localizedString) {
                return false
            }
            return true
        }
    }

    /**
     * Same shape as JSONException but used under the access-denied branch; because equals checks
     * the class, a JSONException and a ParseError with the same value are never equal.
     */
    data class ParseError(val JSONException: String?) {
        val value: String? get() = JSONException

        fun JSONException(): String? = JSONException

        override fun toString(): String {
            return "LocalizedString1(value=" + value + ")"
        }

        override fun hashCode(): Int {
            var hashCode = 0
            hashCode = hashCode * 31 + if (value == null) 0 else value.hashCode()
            return hashCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ParseError) {
                return false
            }
            val o = other
            if (if (value == null) o.value != null else value != o.value) {
                return false
            }
            return true
        }
    }

    companion object {}

    /**
     * Operation name; kept identical to the name after the mutation keyword in document().
     */
    override fun name(): String = "NgpCheckAccess"

    // a unique identifier for this operation
    override fun id(): String = "550947ff16b2c3626a21b77485fb3315482cbe6ddfab1a942070364ecaa3889d"

    /**
     * Text sent to the server. The variables $ngpToken, $gamerAccessToken and $gameplaySessionId
     * must match what serializeVariables writes, and $ngpToken feeds the ngpPlayToken argument.
     * The selection set must match the nested classes the adapter fills.
     */
    override fun document(): String {
        return "mutation NgpCheckAccess(\$ngpToken: String, \$gamerAccessToken: String, \$gameplaySessionId: String) { ngpCheckAccess(ngpPlayToken: \$ngpToken, gamerAccessToken: \$gamerAccessToken, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPAccess { renewedAccessToken { token } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { reason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString { value } } } }"
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing the variables is handed to reportOnDiscreteEvent together with this instance;
        // any IOException from the writer propagates to the caller.
        reportOnDiscreteEvent.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<AuthFailureError> {
        // Response parsing comes from dumpExlusiveSessions.ParseError, wrapped by Apollo's obj()
        // into an adapter for the data object.
        return dumpExlusiveSessions.ParseError.obj()
    }

    override fun rootField(): CompiledField {
        // Describes the response root as a field named data of the type from
        // removeIfExclusiveContext.JSONException(), with child selections from
        // canSendEvent.JSONException(); Apollo's normalized cache walks this tree.
        return CompiledField.Builder("data", removeIfExclusiveContext.JSONException())
                .selections(canSendEvent.JSONException())
                .build()
    }

    override fun hashCode(): Int {
        var hashCode = 0
        // Example: with ngpToken null, gamerAccessToken "a" and gameplaySessionId null, the hash
        // goes 0, then 0*31+97 = 97, then 97*31+0 = 3007.
        hashCode = hashCode * 31 + if (ngpToken == null) 0 else ngpToken.hashCode()
        hashCode = hashCode * 31 + if (gamerAccessToken == null) 0 else gamerAccessToken.hashCode()
        hashCode = hashCode * 31 + if (gameplaySessionId == null) 0 else gameplaySessionId.hashCode()
        return hashCode
    }

    /**
     * Value equality over the three variables, where null equals only null; this agrees with
     * hashCode, so equal mutations hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Logger) {
            return false
        }
        val o = other
        if (if (ngpToken == null) o.ngpToken != null else ngpToken != o.ngpToken) {
            return false
        }
        if (if (gamerAccessToken == null) o.gamerAccessToken != null else gamerAccessToken != o.gamerAccessToken) {
            return false
        }
        if (if (gameplaySessionId == null) o.gameplaySessionId != null else gameplaySessionId != o.gameplaySessionId) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "NgpCheckAccessMutation(ngpToken=" + ngpToken + ", gamerAccessToken=" + gamerAccessToken + ", gameplaySessionId=" + gameplaySessionId + ")"
    }
}

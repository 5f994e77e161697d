package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.apollographql.apollo3.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What no test from the SDK start reaches: a malformed response is refused, and the SSO renewal and
 * synthetic-test allocation operations go out through their variables adapters and come back
 * through their response adapters.
 */
@RunWith(RobolectricTestRunner::class)
class OperationsRoundTripTest {
    private fun <D : Operation.Data> request(op: Operation<D>): String = buildJsonString { op.composeJsonRequest(this) }

    private fun <D : Operation.Data> parse(op: Operation<D>, data: String): D = op.parseJsonResponse("""{"data":$data}""").data!!

    @Test
    fun malformedResponseIsRejected() {
        // A login failure without its required cause cannot become a model.
        try {
            parse(ExtLogger(com.netflix.nfgsdk.internal.graphql.data.d.removeContext("a", "b"), null, GameTextLocale.AVATAR_SIZE_320),
                """{"ngpLogin":{"__typename":"LoginFailure"}}""")
            fail("parsed a response without its required field")
        } catch (e: NullPointerException) {
        } catch (e: ApolloException) {
        }
    }

    @Test
    fun renewSsoTokenAndSyntheticTests() {
        val renew = RenewSSOTokenMutation("sso-1")
        assertTrue(request(renew).contains(""""variables":{"ssoToken":"sso-1"}"""))
        assertEquals("sso-2", parse(renew, """{"renewSSOToken":{"__typename":"SSOTokenRenewed","ssoToken":"sso-2"}}""").renewSSOToken!!.onSSOTokenRenewed!!.ssoToken)

        val allocate = AllocateSyntheticTestsMutation(com.netflix.nfgsdk.internal.graphql.data.d.SyntheticAllocationPayload(mapOf("app" to "game")))
        assertTrue(request(allocate).contains(""""variables":{"appData":{"app":"game"}}"""))
        val tests = parse(allocate, """{"allocateSyntheticTests":[{"testId":12,"cell":3}]}""").allocateSyntheticTests!!
        assertEquals(3, tests[0].cell)
    }
}

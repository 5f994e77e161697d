package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The operations the jobs send: their variables go out through the variables adapters and a server
 * response comes back through the response adapters into the models the callers read.
 */
class OperationsRoundTripTest {
    private fun <D : Operation.Data> request(op: Operation<D>): String = buildJsonString { op.composeJsonRequest(this) }

    private fun <D : Operation.Data> parse(op: Operation<D>, data: String): D = op.parseJsonResponse("""{"data":$data}""").data!!

    @Test
    fun loginConfigurationAndSdkConfig() {
        val config = parse(NgpLoginConfigurationQuery(), """{"ngpLoginConfiguration":{"flowKey":"k",
            "recaptchaConfiguration":{"siteKey":"site","timeoutMs":2500},"userLoginId":{"minLength":5,"maxLength":50,"validationPattern":null},
            "password":null,"customerSupport":{"phoneNumber":"123"}},"countries":[{"phoneCodePrefix":"+44","code":"GB","name":{"value":"United Kingdom"}}]}""")
        assertEquals("site", config.NetworkError()!!.NoConnectionError()!!.AuthFailureError())
        assertEquals(2500, config.NetworkError()!!.NoConnectionError()!!.ParseError())
        assertEquals(5, config.ngpLoginConfiguration!!.userLoginId!!.minLength)
        assertEquals("United Kingdom", config.JSONException()!![0].JSONException()!!.NoConnectionError())

        val sdk = handleExclusiveSession(Device(Optional.present(snapshot(Optional.present(2048), Optional.present("Acme")))))
        assertTrue(request(sdk).contains(""""variables":{"params":{"androidParams":{"memoryInMB":2048,"manufacturer":"Acme"}}}"""))
        val sdkData = parse(sdk, """{"ngpSdkConfig":{"androidSdkConfig":{"isDeviceIdTokenDisabled":false,"isSharedLogoutDisabled":true,
            "isSsoDisabled":false,"ssoRevokedAppPackages":["a.b"]},"isRemoteDebugLoggerEnabled":null}}""")
        assertEquals(true, sdkData.ngpSdkConfig.JSONException()!!.NoConnectionError())
        assertEquals(listOf("a.b"), sdkData.ngpSdkConfig.JSONException()!!.ParseError())
    }

    @Test
    fun login() {
        val login = ExtLogger(
            com.netflix.nfgsdk.internal.graphql.data.d.removeContext("me@example.com", "secret", Optional.present("GB")),
            com.netflix.nfgsdk.internal.graphql.data.d.NetworkError(Optional.present(120L), Optional.present("tok"), Optional.Absent),
            GameTextLocale.AVATAR_SIZE_320,
        )
        assertTrue(request(login).contains(""""variables":{"credentials":{"userLoginId":"me@example.com","password":"secret","countryCode":"GB"},""" +
            """"recaptchaResult":{"responseTime":120,"token":"tok"},"avatarDimension":"AVATAR_SIZE_320"}"""))

        val success = parse(login, """{"ngpLogin":{"__typename":"LoginSuccess","account":{"__typename":"Account","ownerGuid":"o1",
            "profiles":[{"__typename":"Profile","guid":"p1","userId":"u1","name":"Ann","isAccountOwner":true,"isKids":false,"isPinLocked":false,
            "primaryLanguage":"en","avatar":{"url":"http://a"},"publicIdentity":{"handle":{"fullHandle":"ann#1"}},
            "publicIdentityConfiguration":{"__typename":"UPIConfiguration","handleConfiguration":{"__typename":"UPIHandleConfiguration",
            "handleMinLength":3,"handleMaxLength":16,"handlePattern":"[a-z]+","isHandleRequired":true}}}]}}}""")
        val account = success.ParseError()!!.NetworkError()!!.JSONException().AuthFailureError()
        assertEquals("o1", account.ownerGuid)
        val profile = account.profiles[0].logger
        assertEquals("ann#1", profile.`Request$ResourceLocationType`()?.NoConnectionError()?.AuthFailureError())
        assertEquals(16, profile.ServerError()?.JSONException()?.AuthFailureError()?.NoConnectionError()?.NetworkError())
        assertNull(success.ParseError()!!.ParseError())

        val failure = parse(login, """{"ngpLogin":{"__typename":"LoginFailure","cause":"INCORRECT_PASSWORD"}}""")
        assertEquals(removeExclusiveContext.INCORRECT_PASSWORD, failure.ParseError()!!.ParseError()!!.NoConnectionError())
    }
}

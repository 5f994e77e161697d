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
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.d.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.getId
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The operations the jobs send: their variables go out through the variables adapters and a server
 * response comes back through the response adapters into the models the callers read.
 */
@RunWith(RobolectricTestRunner::class) // the logout and mark-as-read adapters call Android for their emptied keys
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

    @Test
    fun ssoLoginAndProfileSwitch() {
        val sso = logPriorityEvent("sso-1", GameTextLocale.AVATAR_SIZE_320, null)
        assertTrue(request(sso).contains(""""variables":{"ssoToken":"sso-1","avatarDimension":"AVATAR_SIZE_320","locale":null}"""))
        val failed = parse(sso, """{"ngpSSOLogin":{"__typename":"NGPSSOLoginFailure","cause":"TOKEN_INVALID","localizedString":{"value":"expired"}}}""")
        assertEquals(DeepLinkInput.TOKEN_INVALID, failed.JSONException()!!.NetworkError()!!.AuthFailureError())
        assertEquals("expired", failed.JSONException()!!.NetworkError()!!.ParseError()!!.ParseError())

        val switch = dumpEvent("p2", "1234", "s1")
        assertTrue(request(switch).contains(""""variables":{"profileGuid":"p2","profileAccessPin":"1234","gameplaySessionId":"s1"}"""))
        val ok = parse(switch, """{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchSuccess","accessToken":{"token":"t"},
            "ngpProfile":{"id":"p2","loggingId":"L2"},"ngpAuthenticatedUser":{"id":"u2"}}}""")
        assertEquals("L2", ok.JSONException()!!.ParseError()!!.JSONException().NetworkError())
        assertEquals("t", ok.JSONException()!!.ParseError()!!.AuthFailureError().AuthFailureError())
        val wrongPin = parse(switch, """{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchFailure","reason":"PROFILE_ACCESS_PIN_INCORRECT","localizedString":null}}""")
        assertEquals(getId.PROFILE_ACCESS_PIN_INCORRECT, wrongPin.JSONException()!!.NoConnectionError()!!.AuthFailureError())
    }

    @Test
    fun achievementsAndUnlock() {
        val list = parse(AuthFailureError(), """{"ngpAchievements":[{"__typename":"NGPAchievement","name":"first","definition":{"__typename":"NGPAchievement_Definition",
            "title":"First","lockedDescription":"l","lockedIconUrl":null,"unlockedDescription":"u","unlockedIconUrl":"http://i","createdAt":null},
            "status":{"__typename":"NGPAchievement_Unlocked","unlockedAt":"2024-01-01","markedReadAt":null}}]}""")
        val achievement = list.NetworkError()[0].ParseError()
        assertEquals("First", achievement.definition!!.networkError.title)
        assertEquals("2024-01-01", achievement.status.request.authFailureError!!.unlockedAt)
        assertNull(achievement.status.request.noConnectionError)

        val unlock = UnlockAchievementsMutation(listOf(flushPriorityEvent("first", "k1")))
        assertTrue(request(unlock).contains(""""variables":{"input":[{"achievementName":"first","idempotentKey":"k1"}]}"""))
        val result = parse(unlock, """{"ngpAchievement_unlock":[{"__typename":"NGPAchievement_UnlockSuccess","achievementName":"first","idempotentKey":"k1","unlockedAt":5},
            {"__typename":"NGPAchievement_UnknownAchievementError","achievementName":"nope","message":null}]}""")
        assertEquals("k1", result.ngpAchievement_unlock[0].onNGPAchievement_UnlockSuccess!!.idempotentKey)
        assertEquals("nope", result.ngpAchievement_unlock[1].onNGPAchievement_UnknownAchievementError!!.achievementName)
    }

    @Test
    fun statsSlotsPublicUsersAndPushConsent() {
        val stats = reportOnDiscreteEvent(listOf(OsVersion("score", 10, "k")))
        assertTrue(request(stats).contains(""""variables":{"statsArray":[{"statDefinitionName":"score","statValue":10,"idempotentKey":"k"}]}"""))
        val submitted = parse(stats, """{"ngpStat_submitStatValues":[{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"score","statValue":10,"aggregatedStatValue":25}]}""")
        assertEquals(25, submitted.JSONException()[0].NoConnectionError().AuthFailureError()!!.AuthFailureError())

        val aggregated = ParseError("score")
        assertTrue(request(aggregated).contains(""""variables":{"aggregatedStatName":"score"}"""))
        val stat = parse(aggregated, """{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"score","aggregatedStatValue":25}}""").aggregatedStat
        assertEquals(com.netflix.nfgsdk.internal.graphql.data.d.AggregatedStatValue.type.name, stat!!.__typename)
        assertEquals(25, stat.aggregatedStatFragment.onAggregatedStatValue!!.value)
        assertNull(parse(aggregated, """{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueNotFoundError"}}""")
            .aggregatedStat!!.aggregatedStatFragment.onAggregatedStatValue)

        val slots = parse(init(), """{"ngpProgress_slots":[{"slotClientId":"slot1","currentSnapshot":{"id":"snap1"}}]}""")
        assertEquals("snap1", slots.ngpProgress_slots[0]!!.currentSnapshot.id)

        val users = getSession(listOf("u1", "u2"))
        assertTrue(request(users).contains(""""variables":{"userIds":["u1","u2"]}"""))
        val found = parse(users, """{"ngpPublicUsers":[{"__typename":"NGPPublicUser","id":"u1","publicIdentity":{"__typename":"UPIPublicIdentity","handle":{"fullHandle":"ann#1"}}},
            {"__typename":"NGPPublicUserNotFoundError","userId":"u2","localizedDescription":{"value":"not found"}}]}""")
        assertEquals("ann#1", found.ngpPublicUsers!![0].ngpPublicUser!!.publicIdentity!!.handle!!.fullHandle)
        assertEquals("u2", found.ngpPublicUsers!![1].ngpPublicUserNotFoundError!!.userId)

        val register = shouldSample("push-token", "1.0")
        assertTrue(request(register).contains(""""variables":{"pushDeviceToken":"push-token","appVersion":"1.0"}"""))
        assertEquals(true, parse(register, """{"registerPushConsent":{"infos":[{"success":true}]}}""").ParseError().ParseError()!![0]!!.ParseError())
        val revoke = logEvent("push-token")
        assertTrue(request(revoke).contains(""""variables":{"pushDeviceToken":"push-token"}"""))
        assertEquals(false, parse(revoke, """{"revokePushConsent":{"infos":[{"success":false}]}}""").NoConnectionError().NoConnectionError()!![0]!!.NoConnectionError())
    }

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
    fun cloudSaveReadSaveDelete() {
        val snap = """{"__typename":"NGPProgress_Snapshot","id":"s2","createTimestamp":"2024-01-02","directDownload":{"base64Data":"ZGF0YQ=="}}"""
        val read = removeExclusiveContext("slot1")
        assertTrue(request(read).contains(""""variables":{"slotName":"slot1"}"""))
        val slot = parse(read, """{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"slot1","currentSnapshot":$snap}}""").ngpProgress_slot
        assertEquals("ZGF0YQ==", slot!!.onNGPProgress_Slot!!.currentSnapshot.snapshot.directDownload!!.base64Data)
        assertEquals("bad id", parse(read, """{"ngpProgress_slot":{"__typename":"NGPProgress_ValidationError","description":"bad id"}}""")
            .ngpProgress_slot!!.onNGPProgress_ValidationError!!.description)

        val save = addContext("slot1", null, "ZGF0YQ==", "123")
        assertTrue(request(save).contains(""""variables":{"slotName":"slot1","snapShotId":null,"base64Data":"ZGF0YQ==","crc":"123"}"""))
        val saved = parse(save, """{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess","slot":{"slotClientId":"slot1",
            "currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"s3","createTimestamp":"2024-01-03"}}}}""").ngpProgress_saveSlot
        assertEquals("s3", saved!!.onSaveSlotSuccess!!.slot.currentSnapshot.snapshotLite.id)
        val conflict = parse(save, """{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":$snap}}""").ngpProgress_saveSlot
        assertEquals("s2", conflict!!.onSlotConflictError!!.currentSnapshot!!.snapshot.id)

        val delete = removeContext("slot1", "s2")
        assertTrue(request(delete).contains(""""variables":{"slotName":"slot1","snapShotId":"s2"}"""))
        val deleted = parse(delete, """{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"slot1","lastSnapshotId":"s2"}}""")
        assertEquals("s2", deleted.ngpProgress_deleteSlot!!.onNGPProgress_DeleteSlotSuccess!!.lastSnapshotId)
        assertNull(deleted.ngpProgress_deleteSlot!!.onNGPProgress_SlotConflictError)
    }

    @Test
    fun logoutAndMarkAsRead() {
        val logout = start()
        val ok = parse(logout, """{"ngpLogout":{"__typename":"NGPLogoutSuccess","message":"bye"}}""").JSONException()!!
        assertEquals("bye", ok.JSONException()!!.NetworkError())
        assertNull(ok.NoConnectionError())
        assertEquals("denied", parse(logout, """{"ngpLogout":{"__typename":"NGPLogoutFailure","reason":"denied"}}""")
            .JSONException()!!.NoConnectionError()!!.JSONException())

        val read = canSendEvent(listOf(com.netflix.nfgsdk.internal.graphql.data.d.endSession("first", "k1")))
        assertTrue(request(read).contains(""""variables":{"input":[{"achievementName":"first","idempotentKey":"k1"}]}"""))
        val results = parse(read, """{"ngpAchievement_unlockedMarkAsRead":[{"__typename":"NGPAchievement_MarkAsReadSuccess","achievementName":"first",
            "idempotentKey":"k1","readAt":7},{"__typename":"NGPAchievement_AchievementLockedError","achievementName":"second","message":"locked"}]}""")
            .ngpAchievement_unlockedMarkAsRead
        assertEquals(7, results[0].onNGPAchievement_MarkAsReadSuccess!!.readAt)
        assertEquals("locked", results[1].onNGPAchievement_AchievementLockedError!!.message)
    }

    @Test
    fun handleAvailabilityAndSetHandle() {
        val alert = """"alert":{"__typename":"AlertDialog","title":{"__typename":"LocalizedString","value":"Taken"},"message":null,"errorCode":"HANDLE_TAKEN",
            "dismissAction":{"label":{"__typename":"LocalizedString","value":"OK"}},"secondaryAction":null}"""
        val check = cancelSession("ann")
        assertTrue(request(check).contains(""""variables":{"handle":"ann"}"""))
        val taken = parse(check, """{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError",$alert}}""").upiHandleAvailability!!
        assertNull(taken.onUPIHandleAvailable)
        val fields = taken.onUPIHandleUnavailableError!!.alert!!.alertFields
        assertEquals("HANDLE_TAKEN", fields.errorCode)
        assertEquals("OK", fields.dismissAction!!.label.localizedStringFields.value)
        assertEquals("free", parse(check, """{"upiHandleAvailability":{"__typename":"UPIHandleAvailable","localizedDescription":{"__typename":"LocalizedString","value":"free"}}}""")
            .upiHandleAvailability!!.onUPIHandleAvailable!!.localizedDescription!!.localizedStringFields.value)

        val set = UpiSetHandleMutation("ann")
        assertTrue(request(set).contains(""""variables":{"handle":"ann"}"""))
        assertEquals("ann#1234", parse(set, """{"upiSetHandle":{"__typename":"UPISetHandleSuccess","handle":{"__typename":"UPIHandle","fullHandle":"ann#1234"}}}""")
            .upiSetHandle!!.onUPISetHandleSuccess!!.handle!!.fullHandle)
        val refused = parse(set, """{"upiSetHandle":{"__typename":"UPIHandleModerationError",$alert}}""").upiSetHandle!!
        assertEquals("Taken", refused.onUPIHandleModerationError!!.alert!!.alertFields.title!!.localizedStringFields.value)
        assertNull(refused.onUPIHandleValidationError)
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

    private val entries = """{"__typename":"NGPLeaderboard_EntriesConnection","pageInfo":{"__typename":"PageInfo","hasNextPage":true,"hasPreviousPage":false,
        "startCursor":"c1","endCursor":"c2"},"edges":[{"node":{"__typename":"NGPLeaderboard_Entry","position":1,"rank":1,"statValue":900,
        "player":{"__typename":"NGPPlayer","id":"u1","publicIdentity":{"__typename":"UPIPublicIdentity","handle":{"fullHandle":"ann#1"}}}}}]}"""

    @Test
    fun leaderboards() {
        val top = eventAdded("weekly", 10)
        assertTrue(request(top).contains(""""variables":{"leaderboardName":"weekly","maxEntries":10}"""))
        val topData = parse(top, """{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","topEntries":$entries}}""")
        val connection = topData.ParseError()!!.NetworkError()!!.NetworkError()!!.ParseError()
        assertEquals("c2", connection.NetworkError().NetworkError().endCursor)
        val entry = connection.JSONException()[0].NoConnectionError().AuthFailureError()
        assertEquals(900, entry.statValue)
        assertEquals("ann#1", entry.player.context.publicIdentity!!.handle!!.fullHandle)

        val more = VolleyError("weekly", 5, "c2")
        assertTrue(request(more).contains(""""variables":{"leaderboardName":"weekly","first":5,"after":"c2"}"""))
        val moreData = parse(more, """{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly","moreEntries":$entries}}""")
        assertEquals(1, moreData.NoConnectionError()!!.JSONException()!!.NetworkError()!!.AuthFailureError().JSONException()[0].NoConnectionError().AuthFailureError().rank)
    }
}

/*
 * Declares what the settings menu needs from account and device services. Most methods report
 * through onResponse lambdas, createAutoLoginToken suspends instead, and clear is called from
 * MenuSettingsViewModel.onCleared.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.i.a.AutoLoginTokenRequest

/** The settings menu's account and device calls. */
interface MenuRepository {
    suspend fun createAutoLoginToken(): AutoLoginTokenRequest.JSONException
    fun getEsn(onResponse: (esn: String) -> Unit)
    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)
    fun logout(onResponse: (Status, String?) -> Unit)
    fun refreshProfiles(onResponse: (Status) -> Unit)
    fun selectProfile(profileId: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
    fun clear()
    fun getGameAppVersion(context: Context): String
    fun getNgpUserVersion(): String
}

/*
 * Drives sign-in through navigateTo events, which the screens observe. checkAuthStatus and login
 * both first wait for the user agent through withUserAgent, and each posts a ShowError event if
 * the agent fails. checkAuthStatus picks the profiles gate or the welcome dialog and loads the
 * login configuration's countries, which the country dialog reads. login posts the profiles gate
 * on success or an error for the login form.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent.NgpLoginConfigCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The sign-in flow: which dialog shows (welcome, login, then the profiles gate once signed in),
 * the login call and its errors, and the countries of the login configuration for phone sign-in.
 */
class SdkAuthViewModel : ViewModel() {

    enum class AuthFlow { WELCOME, LOGIN, PROFILES_GATE }

    abstract class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        /**
         * destination names the flow the error belongs to; status may be null.
         */
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()
        object Close : Event()
    }

    /** A country picked for phone sign-in, by its code. */
    data class CountryCode(val id: String)

    /** The app locale's region. */
    class AppLocale(private val region: String?) {
        /**
         * Returns the region as given, which is null when the locale has no country.
         */
        fun ParseError(): String? = region
    }

    /** Watched by the activity and the login dialog alike, so it keeps its last event. */
    val navigateTo = MutableLiveData<Event>()

    private val countryCode = MutableLiveData<CountryCode?>()
    val currentCountryCode: LiveData<CountryCode?> = countryCode

    private val countryList = MutableLiveData<List<NgpLoginConfigurationQuery.JSONException>>()
    val countries: LiveData<List<NgpLoginConfigurationQuery.JSONException>> = countryList

    /**
     * Registers a listener with NetflixPlatformProvider that hands the agent to onReady or calls
     * onFailed. Results arrive through callbacks, so callers see them only as posted events.
     */
    private fun withUserAgent(onFailed: () -> Unit, onReady: (UserAgent) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) = onReady(agent)
            override fun onFailed() = onFailed()
        })

    /** Signed in: on to the profiles gate; otherwise the welcome dialog (and the countries for the login form). */
    fun checkAuthStatus() = withUserAgent({ navigateTo.postValue(Event.ShowError(AuthFlow.WELCOME, NoConnectionError.resetState)) }) { agent ->
        if (agent.isUserLoggedIn) {
            // A signed-in user skips the welcome dialog, and the countries are never requested.
            navigateTo.postValue(Event.NavigateTo(AuthFlow.PROFILES_GATE))
            return@withUserAgent
        }
        // Welcome is posted before the countries are requested, so the dialog does not wait on
        // that call.
        navigateTo.postValue(Event.NavigateTo(AuthFlow.WELCOME))
        agent.getNgpLoginConfiguration(object : NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
                // A configuration without countries posts an empty list rather than null.
                countryList.postValue(data.countries.orEmpty())
            }

            // A failed request leaves countries unset, and the country dialog then lists nothing.
            override fun onLoginConfigFail(status: Status) {}
        })
    }

    fun showLogin() = navigateTo.postValue(Event.NavigateTo(AuthFlow.LOGIN))

    fun selectCountry(code: String) = countryCode.postValue(CountryCode(code))

    /**
     * Uses the first configured locale; no locales gives null. A locale without a country gives an
     * AppLocale with a null region, so en gives null while en-GB gives GB.
     */
    fun getCurrentAppLocale(context: Context): AppLocale? =
        context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)?.let { AppLocale(it.country.ifEmpty { null }) }

    fun login(params: LoginParams) = withUserAgent({ navigateTo.postValue(Event.ShowError(AuthFlow.LOGIN, NoConnectionError.resetState)) }) { agent ->
        agent.loginUser(params, object : UserAgentCallback {
            override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) {
                // If status.NoConnectionError() returns true, the user goes to the profiles gate.
                // Any other status is shown on the login form.
                navigateTo.postValue(
                    if (status.NoConnectionError()) Event.NavigateTo(AuthFlow.PROFILES_GATE) else Event.ShowError(AuthFlow.LOGIN, status)
                )
            }

            // Logout and profile changes are not part of this flow and are ignored.
            override fun onLogoutComplete(status: Status, reason: String?) {}
            override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, extra: String?) {}
        })
    }
}

class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SdkAuthViewModel() as T
}

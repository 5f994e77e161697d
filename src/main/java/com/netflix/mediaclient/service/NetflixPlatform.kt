package com.netflix.mediaclient.service

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateMonitor
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.e.UiEventSource
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The platform: it holds the agents (the agent registry NetworkError() hands to them), starts each
 * agent once the agents it depends on are ready, fails the agents that depend on one that failed,
 * and, once every agent has a status, tells the init listeners (with the user agent, or the
 * failure). It is also the agents' ServiceContext: main handler, app state and SDK UI events.
 * Registry work runs on the main thread, where the agents post their init results.
 */
class NetflixPlatform internal constructor(private val clientContext: PlatformClientContext) :
    JSONException, ServiceContext {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val agents = CopyOnWriteArrayList<ParseError>()
    private val statuses = HashMap<Agent, Status>()
    private val initListeners = ArrayList<valueOf>()
    private val appStateMonitor = AppStateMonitor(clientContext.getAppContext() as Application)
    private val uiEventSource = UiEvents()
    private val storeApi by lazy { NgpStoreApi(clientContext.getAppContext()) }
    private var started = false
    private var done = false

    private val initCallback = NetworkError { agent, status -> onAgentInitialized(agent, status) }

    /** The agent registry. */
    fun NetworkError(): JSONException = this

    /** Adds an init listener; told at once (on the main thread) when the agents already started. */
    fun AuthFailureError(listener: valueOf) {
        synchronized(initListeners) {
            if (!done) {
                initListeners.add(listener)
                return
            }
        }
        mainHandler.post { notifyInitListener(listener) }
    }

    fun addListener(listener: NetflixPlatformListener) = AuthFailureError(listener)

    fun registerAgent(agent: ParseError) {
        check(!started) { "agents are registered before the platform starts" }
        agents.add(agent)
    }

    /** Hands the registry to every agent, then starts those without dependencies. */
    fun start() {
        check(!started) { "platform already started" }
        started = true
        Log.i(TAG, "starting ${agents.size} agents")
        agents.forEach { it.AuthFailureError(this) }
        agents.filter { it.NetworkError().isEmpty() }.forEach { initAgent(it) }
        checkDone()
    }

    private fun initAgent(agent: ParseError) {
        Log.d(TAG, "init ${agent.NoConnectionError()}")
        agent.JSONException(initCallback)
    }

    private fun onAgentInitialized(agent: Agent, status: Status) {
        Log.i(TAG, "${agent.NoConnectionError()} initialized, status $status")
        statuses[agent] = status
        if (agent.values()) {
            agents.filter { !it.ParseError() && it.NetworkError().contains(agent.NoConnectionError()) }
                .forEach { dependent ->
                    if (dependent.ParseError(agent.NoConnectionError())) {
                        initAgent(dependent)
                    }
                }
        } else {
            failDependents(agent, status)
        }
        checkDone()
    }

    /** Agents that wait for a failed one never start: they take its failure status. */
    private fun failDependents(failed: Agent, status: Status) {
        agents.filter { !it.ParseError() && it !in statuses && it.NetworkError().contains(failed.NoConnectionError()) }
            .forEach { dependent ->
                Log.e(TAG, "${dependent.NoConnectionError()} not started: ${failed.NoConnectionError()} failed")
                statuses[dependent] = status
                dependent.NoConnectionError(status)
                failDependents(dependent, status)
            }
    }

    private fun checkDone() {
        if (agents.any { it !in statuses }) {
            return
        }
        val listeners = synchronized(initListeners) {
            done = true
            ArrayList(initListeners).also { initListeners.clear() }
        }
        Log.i(TAG, "all agents initialized")
        listeners.forEach { notifyInitListener(it) }
    }

    private fun notifyInitListener(listener: valueOf) {
        val userAgent = NoConnectionError(UserAgent::class.java)
        if (userAgent != null && userAgent.values()) {
            listener.NetworkError(userAgent)
        } else {
            val failure = (userAgent?.let { statuses[it] } ?: statuses.values.firstOrNull { !it.NoConnectionError() })
            if (failure != null) {
                listener.JSONException(failure)
            }
        }
    }

    override fun <T> NoConnectionError(agentClass: Class<T>): T? =
        agents.firstOrNull { agentClass.isInstance(it) }?.let { agentClass.cast(it) }

    override fun AuthFailureError(name: String): Any? = agents.firstOrNull { it.NoConnectionError() == name }

    override fun NoConnectionError(): com.netflix.mediaclient.android.app.ParseError = appStateMonitor

    override fun AuthFailureError(): NgpStoreApi = storeApi

    override fun getHandler(): Handler = mainHandler

    override fun getAppStateMonitor(): AppStateMonitor = appStateMonitor

    override fun getUiEventSource(): UiEventSource = uiEventSource

    override fun <T> getService(serviceClass: Class<T>): T? = NoConnectionError(serviceClass)

    /** Passes the SDK UI's visibility changes (UiVisibilityManager) to UiEventSource listeners. */
    private class UiEvents : UiEventSource, UiVisibilityManager.UiVisibilityListener {
        private val listeners = CopyOnWriteArrayList<UiEventSource.UiVisibilityListener>()

        init {
            UiVisibilityManager.registerUiVisibilityChangeListener(this)
        }

        override fun addListener(listener: UiEventSource.UiVisibilityListener) {
            listeners.add(listener)
        }

        override fun onNetflixUiVisibilityChange(isVisible: Boolean) {
            listeners.forEach { if (isVisible) it.onNetflixUiVisible() else it.onNetflixUiHidden() }
        }
    }

    private companion object {
        const val TAG = "nf_platform"
    }
}

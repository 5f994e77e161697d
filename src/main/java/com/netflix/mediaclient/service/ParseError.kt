/*
 * Defines the shared base for service agents, which start once, report one final status, and track
 * which of their named dependencies have come up. JSONException(callback) marks the agent as
 * started, stores the callback and hands a Runnable to the app-level runner, which calls the
 * subclass's TimeoutError(). The subclass, or the catch block on failure, then calls
 * NoConnectionError(status). That call records the status, posts the callback and drains the
 * queued ready listeners on mainHandler. values() and isFailed are both derived from the stored
 * status. AuthFailureError(repository) must run before a_() or JSONException() is used.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.Collections

abstract class ParseError(
    private val clientContext: PlatformClientContext,
    private val dependencies: List<String>
) : Agent {
    /**
     * lateinit, so a_() throws UninitializedPropertyAccessException until
     * AuthFailureError(repository) has stored a repository.
     */
    private lateinit var agentRepository: JSONException
    private val appContext: Context
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the agent, so
     * every callback and listener below runs on that thread.
     */
    private val mainHandler: Handler = Handler()
    private val packageName: String
    /**
     * Set once by JSONException(callback) and never reset, so each agent instance can be
     * initialised only once.
     */
    private var initCalled: Boolean = false
    /**
     * Listeners that registered before a status existed; they wait here until
     * NoConnectionError(status) posts them.
     */
    private var listeners: MutableList<AgentReadyListener<in Agent>>
    private var initCallback: NetworkError? = null
    private var initStartTime: Long = 0
    private var initStatus: Status? = null
    /**
     * Maps each dependency name to whether that dependency has reported ready; every entry starts
     * false.
     */
    private var dependencyStates: MutableMap<String, Boolean>

    @get:Synchronized
    private val isFailed: Boolean
        get() {
            // Copied to a local so the smart cast to non-null works on a mutable property.
            val initStatus = initStatus
            return (initStatus != null) && initStatus.AuthFailureError()
        }

    @Synchronized
    final override fun values(): Boolean {
        val initStatus = initStatus
        // Stays false until NoConnectionError(status) has stored a status, so an agent still
        // starting is neither ready nor failed.
        return (initStatus != null) && initStatus.NoConnectionError()
    }

    init {
        appContext = clientContext.ParseError()
        packageName = clientContext.ParseError().getPackageName()
        // Duplicate names collapse into one key, so ["user", "user"] produces a single entry that
        // needs one report.
        dependencyStates = dependencies.map { it to false }.toMap().toMutableMap()
        listeners = Collections.synchronizedList(ArrayList<AgentReadyListener<in Agent>>())
    }

    @Synchronized
    private fun areAllDependenciesResolved(): Boolean {
        // An agent without dependencies counts as resolved at once.
        if (dependencies.isEmpty()) {
            Log.NetworkError("nf_agent", "areAllDependenciesResolved:: no dependencies")
            return true
        }
        Log.NetworkError("nf_agent", "areAllDependenciesResolved:: " + dependencies.size + " dependencies exist " + dependencyStates.size + " for " + NoConnectionError() + ", hashcode " + hashCode())
        val entries = dependencyStates.entries.iterator()
        while (entries.hasNext()) {
            val (dependency, initialized) = entries.next()
            Log.NetworkError("nf_agent", "areAllDependenciesResolved::  Agent " + NoConnectionError() + ": dependency: " + dependency + ", initialized: " + initialized.toString())
        }
        // Returns false at the first dependency not yet reported; true only when every entry is
        // true.
        val states = dependencyStates.values.iterator()
        while (states.hasNext()) {
            if (!states.next()) {
                Log.NetworkError("nf_agent", "areAllDependenciesResolved:: for ${NoConnectionError()} false")
                return false
            }
        }
        Log.NetworkError("nf_agent", "areAllDependenciesResolved:: for ${NoConnectionError()} true")
        return true
    }

    final override fun AuthFailureError(): PlatformClientContext {
        return clientContext
    }

    // Notifies right away when init already finished, otherwise queues the listener.
    @Synchronized
    final override fun AuthFailureError(listener: AgentReadyListener<in Agent>) {
        if (values()) {
            mainHandler.post(Runnable {
                listener.onReady(this)
            })
        } else if (isFailed) {
            mainHandler.post(Runnable {
                listener.onFailed()
            })
        } else {
            // The listener stays queued until NoConnectionError(status) posts it and clears the
            // list.
            listeners.add(listener)
        }
    }

    open fun AuthFailureError(repository: JSONException) {
        agentRepository = repository
    }

    override fun JSONException(): com.netflix.nfgsdk.internal.graphql.a.ParseError {
        val agent: com.netflix.mediaclient.service.d.NetworkError? =
            a_().NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)
        // The elvis throws when the repository has no such agent or when that agent returns null.
        return agent?.JSONException() ?: throw IllegalStateException("Network agent null - GraphQlRepository")
    }

    @Synchronized
    fun JSONException(callback: NetworkError?) {
        MainThreadUtils.NetworkError()
        Log.NetworkError("nf_agent", "Request to init " + this.javaClass.simpleName)
        // A repeated call throws only when the util flag is set; otherwise it returns quietly, and
        // its callback is never stored.
        if (initCalled) {
            val error = IllegalStateException(javaClass.simpleName + " init already called!")
            if (com.netflix.mediaclient.util.ParseError.NetworkError) {
                throw error
            } else {
                return
            }
        } else {
            initCalled = true
            initCallback = callback
            com.netflix.mediaclient.android.app.BackgroundExecutor().ParseError(Runnable {
                Log.NetworkError("nf_agent", "Initializing " + this@ParseError.javaClass.simpleName)
                // Start time is taken inside the Runnable, so the "took" time in
                // NoConnectionError(status) counts from when the work really began.
                initStartTime = System.currentTimeMillis()
                try {
                    TimeoutError()
                } catch (e: Throwable) {
                    Log.NetworkError("nf_agent", e, "Failed to initialize agent ${this@ParseError.NoConnectionError()}")
                    val res: Status = com.netflix.mediaclient.android.app.NoConnectionError.logPriorityEvent
                    Logger.INSTANCE.logEvent(ErrorOccurred(
                        ErrorType.drm,
                        ErrorDetails(
                            res.ParseError().AuthFailureError().toString(),
                            res.ParseError().name,
                            null,
                            Log.AuthFailureError(e),
                            null
                        ),
                        NetflixPlatformProvider.gamePlaySessionId
                    ))
                    NoConnectionError(res)
                }
            })
        }
    }

    final override fun NetworkError(): List<String> {
        return dependencies
    }

    @Synchronized
    fun NoConnectionError(res: Status) {
        initStatus = res
        // Elapsed milliseconds, e.g. a start at 1000 and completion at 1250 logs took=250.
        val elapsed = System.currentTimeMillis() - initStartTime
        Log.NetworkError("nf_agent", "" + this@ParseError.javaClass.simpleName + " InitComplete errorCode=" + res.ParseError().AuthFailureError() + " took=" + elapsed)
        val callback = initCallback
        // With no callback, only the queued listeners are told.
        if (callback != null) {
            mainHandler.post(Runnable {
                callback.ParseError(this, res)
            })
        }
        val pending = listeners.iterator()
        while (pending.hasNext()) {
            val listener = pending.next()
            if (this.values()) {
                mainHandler.post(
                    Runnable { listener.onReady(this) }
                )
                continue
            }
            if (this.isFailed) {
                mainHandler.post(
                    Runnable { listener.onFailed() }
                )
                continue
            }
            // A stored status that is neither ready nor failed ends the loop with an exception,
            // before the list is cleared.
            throw IllegalArgumentException("Invalid state!")
        }
        // After clearing, later registrations take the immediate path in
        // AuthFailureError(listener), because a status now exists.
        listeners.clear()
    }

    final override fun ParseError(): Boolean {
        // True once init was requested, not once it has finished.
        return initCalled
    }

    @Synchronized
    final override fun ParseError(serviceAgentName: String): Boolean {
        // The name must be a declared dependency and must not equal this agent's own name,
        // ignoring case. With dependencies ["user", "msl"], reporting "user" returns false until
        // "msl" is also reported.
        if (!serviceAgentName.equals(
                NoConnectionError(),
                ignoreCase = true
            ) && dependencies.contains(serviceAgentName)
        ) {
            dependencyStates[serviceAgentName] = true
            return areAllDependenciesResolved()
        } else {
            val builder = StringBuilder()
            throw IllegalArgumentException(
                builder.append(serviceAgentName)
                    .append(" is not dependency of service agent: ")
                    .append(this.javaClass.simpleName).toString()
            )
        }
    }

    /**
     * Subclasses do their start-up work here and must lead to a call to NoConnectionError(status);
     * anything they throw is turned into a failure status by the Runnable in
     * JSONException(callback).
     */
    @Throws(org.json.JSONException::class)
    protected abstract fun TimeoutError()

    open fun a_(): JSONException {
        return agentRepository
    }

    fun b_(): Handler {
        return this.mainHandler
    }

    fun c_(): Context {
        return this.appContext
    }

    protected fun d_(): String {
        return this.packageName
    }
}

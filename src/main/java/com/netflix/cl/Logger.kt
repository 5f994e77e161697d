/*
 * The SDK's client-logging (CL) event logger. Callers hand it events, sessions and contexts; it
 * turns each into a JSON entry at once (with the active contexts and session ids of that moment),
 * queues the entries and sends them in batches through the EventSender that the network side
 * sets. Priority events go out at once to their own path. Entries wait in the queue while no
 * sender is set, and go back to the queue when a send fails, so they are sent by a later flush.
 *
 * One declaration serves both call forms found in the callers: `Logger.logEvent(e)` (members are
 * @JvmStatic) and `Logger.INSTANCE.logEvent(e)` (Java's INSTANCE field, and the INSTANCE property
 * for Kotlin).
 */
package com.netflix.cl

import com.netflix.cl.model.Data
import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.mediaclient.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object Logger {

    private const val TAG = "nf_cl_logger"

    /** Path of the regular batches; priority events name their own path. */
    const val EVENTS_PATH = "cl/events"

    /** A batch goes out once this many entries are queued, or FLUSH_DELAY_MS after the first. */
    private const val BATCH_SIZE = 20
    private const val FLUSH_DELAY_MS = 5000L

    /**
     * Hands a batch of entries to the server under the given path. It throws when the batch could
     * not be sent; the entries then stay queued for the next flush.
     */
    fun interface EventSender {
        @Throws(Exception::class)
        fun send(path: String, events: JSONArray)
    }

    /** Kotlin callers write `Logger.INSTANCE.x()` as Java callers do. */
    val INSTANCE: Logger
        get() = this

    private val lock = Any()
    private var nextId = 1L
    private val contexts = ArrayList<CLContext>()
    private val sessions = LinkedHashMap<Long, Session>()
    private val queue = ArrayList<Pair<String, JSONObject>>()
    private var sender: EventSender? = null
    private var flushScheduled = false
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "nf_cl_sender").apply { isDaemon = true }
    }

    /** Sets (or clears) the way batches reach the server, and sends what waited for it. */
    @JvmStatic
    fun setEventSender(eventSender: EventSender?) {
        synchronized(lock) { sender = eventSender }
        flush()
    }

    /**
     * Adds a context to every event logged from now on. An Exclusive context replaces the active
     * one of the same class.
     */
    @JvmStatic
    fun addContext(context: CLContext) {
        synchronized(lock) {
            if (context is Exclusive) {
                contexts.removeAll { it.javaClass == context.javaClass }
            }
            contexts.add(context)
        }
    }

    @JvmStatic
    fun removeContext(context: CLContext): Boolean = synchronized(lock) { contexts.remove(context) }

    @JvmStatic
    fun logEvent(event: DiscreteEvent) {
        enqueue(EVENTS_PATH, event, null)
    }

    /** Logs an event that goes out at once, on its own, to the given path. */
    @JvmStatic
    fun logPriorityEvent(event: DiscreteEvent, path: String) {
        if (enqueue(path, event, null)) {
            flush()
        }
    }

    /**
     * Starts a session and returns its id; the id is attached to every event logged until the
     * session ends. Starting an Exclusive session ends the active one of the same class.
     */
    @JvmStatic
    fun startSession(session: Session): Long {
        val id: Long
        synchronized(lock) {
            if (session is Exclusive) {
                sessions.entries.firstOrNull { it.value.javaClass == session.javaClass }?.let {
                    endSession(it.key)
                }
            }
            id = nextId++
            sessions[id] = session
        }
        enqueue(EVENTS_PATH, session, id)
        return id
    }

    /** Ends the session with this id (no-op for an unknown or already ended id). */
    @JvmStatic
    fun endSession(sessionId: Long) {
        val session = synchronized(lock) { sessions.remove(sessionId) } ?: return
        enqueue(EVENTS_PATH, SessionEnded(session), sessionId)
    }

    /** Ends the started session that the given end event names, logging that end event. */
    @JvmStatic
    fun endSession(sessionEnded: SessionEnded) {
        val sessionId = synchronized(lock) {
            val id = sessions.entries.firstOrNull { it.value === sessionEnded.session }?.key
            id?.also { sessions.remove(it) }
        } ?: return
        enqueue(EVENTS_PATH, sessionEnded, sessionId)
    }

    /** Closes the session without logging a result. */
    @JvmStatic
    fun cancelSession(sessionId: Long) {
        synchronized(lock) { sessions.remove(sessionId) }
    }

    /** Sends everything queued now rather than waiting for a full batch. */
    @JvmStatic
    fun flush() {
        executor.execute { sendQueued() }
    }

    /**
     * Builds the entry for one event or session: its JSON plus a sequence number, the time, the
     * active session ids and the active contexts. Returns false when the object cannot be
     * written as JSON (the event is dropped and logged).
     */
    private fun enqueue(path: String, data: Data, sessionId: Long?): Boolean {
        try {
            synchronized(lock) {
                val entry = data.toJSONObject()
                entry.put("sequence", nextId++)
                entry.put("time", System.currentTimeMillis())
                sessionId?.let { entry.put("sessionId", it) }
                entry.put("activeSessions", JSONArray(sessions.keys.filter { it != sessionId }))
                val contextArray = JSONArray()
                for (context in contexts) {
                    contextArray.put(context.toJSONObject())
                }
                entry.put("contexts", contextArray)
                queue.add(path to entry)
                if (queue.size >= BATCH_SIZE) {
                    flush()
                } else if (!flushScheduled) {
                    flushScheduled = true
                    executor.schedule({ sendQueued() }, FLUSH_DELAY_MS, TimeUnit.MILLISECONDS)
                }
            }
            return true
        } catch (e: JSONException) {
            Log.e(TAG, e, "dropping ${data.type}: cannot write it as JSON")
            return false
        }
    }

    /** Runs on the sender thread: sends the queue grouped by path, re-queueing what fails. */
    private fun sendQueued() {
        val eventSender: EventSender
        val pending: List<Pair<String, JSONObject>>
        synchronized(lock) {
            flushScheduled = false
            eventSender = sender ?: return
            pending = ArrayList(queue)
            queue.clear()
        }
        for ((path, entries) in pending.groupBy({ it.first }, { it.second })) {
            try {
                eventSender.send(path, JSONArray(entries))
            } catch (e: Exception) {
                synchronized(lock) { queue.addAll(0, entries.map { path to it }) }
                Log.e(TAG, e, "sending ${entries.size} events to $path failed, keeping them queued")
            }
        }
    }
}

/*
 * Wraps MutableLiveData so that each value set is delivered to an observer once, not replayed. The
 * setValue override raises a pending flag. The observer wrapper registered in observe delivers
 * only if it can clear that flag. This one-shot handoff between the two overrides is what makes
 * later observers and repeated activations skip the old value.
 */
package com.netflix.mediaclient.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
  companion object {
    private const val TAG = "SingleLiveEvent"
  }

  /**
   * True between a setValue and the first wrapper that consumes it; shared by every observer
   * registered through observe.
   */
  private val pendingDelivery = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

    // A second observer is still added, but only one of the observers gets each value.
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
    }

    // Observe the internal MutableLiveData
    super.observe(owner, { t ->
      if (pendingDelivery.compareAndSet(true, false)) {
        // compareAndSet lets exactly one wrapper win the flag, so the others skip the value even
        // though LiveData calls them all.
        observer.onChanged(t)
      }
    })
  }

  @MainThread
  override fun setValue(value: T?) {
    // The flag must be raised before super.setValue, which dispatches to active observers at once;
    // in the other order they would find it false and drop the value.
    pendingDelivery.set(true)
    super.setValue(value)
  }

  /**
   * Used for cases where T is Void, to make calls cleaner.
   */
  @MainThread
  fun call() {
    value = null
  }
}

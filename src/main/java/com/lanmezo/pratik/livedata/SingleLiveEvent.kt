package com.lanmezo.pratik.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * Observers are only notified after an explicit call to setValue() or call(), and each value
 * is delivered to a single observer at most once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set on every setValue and cleared by the first observer that forwards it, so several
     * observers still get one delivery in total.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    fun call() {
        // Emits null so an event with no data still wakes observers.
        setValue(null)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Forward a value only if it was set since the last delivery
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which notifies observers at once; in the other order they
        // would see the flag still false and drop the value.
        pending.set(true)
        super.setValue(t)
    }

}

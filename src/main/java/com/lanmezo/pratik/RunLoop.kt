package com.lanmezo.pratik

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Algorithm to dispatch single received event one after another with a delay for all callings.
 */

private const val DEFAULT_DELAY_MILLIS = 1L

open class RunLoop<T>(
    looper: Looper = Looper.getMainLooper(),
    val delayMillis: Long = DEFAULT_DELAY_MILLIS,
    var callback: (T) -> Unit
) : DefaultLifecycleObserver {
    private val stack: ArrayList<T> = arrayListOf()
    private val handler = Handler.createAsync(looper)

    private var isRunning = false

    private fun startEventHandler() {
        // Each tick handles at most one element and then reschedules itself, so delivery is spaced
        // by at least delayMillis per event, even when the stack is empty.
        handler.postDelayed({
            // stop removes pending ticks; a tick already running finds isRunning false and does not reschedule,
            // which ends the chain.
            if (isRunning) {
                synchronized(stack) {
                    // Takes from the front, so add gives first-in-first-out order and addFirst
                    // jumps the queue.
                    stack.removeFirstOrNull()?.let { element ->
                        callback(element)
                    }
                    // Rescheduled inside the lock, so a callback that throws also ends the chain.
                    startEventHandler()
                }
            }
        }, delayMillis)
    }

    /**
     * Add an event to the stack
     */
    fun add(element: T) {
        synchronized(stack) { stack.add(element) }
    }

    /**
     * Add an event at the front of the stack
     */
    fun addFirst(element: T) {
        synchronized(stack) { stack.add(0, element) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        start()
    }

    /**
     * Start the dispatching of events to callback.
     */
    fun start() {
        // Prevents a second tick chain, which would double the dispatch rate.
        if (isRunning) {
            return
        }
        isRunning = true
        startEventHandler()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stop()
    }

    /**
     * Stop the dispatching of events to callback.
     */
    fun stop() {
        if (!isRunning) {
            return
        }
        isRunning = false
        handler.removeCallbacksAndMessages(null)
    }
}

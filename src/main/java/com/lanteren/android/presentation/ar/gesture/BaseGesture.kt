/*
 * Base of a gesture state machine driven by onTouch. Until it starts, each event goes to
 * shouldStart, and the first accepted event is passed to update. After that, move reports whether
 * the event changed the gesture, and the listener hears of each change.
 */
package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

abstract class BaseGesture<T : BaseGesture<T>>(val gesturePointersUtility: GesturePointersUtility) {

    interface OnGestureEventListener<T : BaseGesture<T>> {

        fun onUpdated(gesture: BaseGesture<*>)

        fun onFinished(gesture: BaseGesture<*>)
    }

    var started = false
    var active = false
    var finished = false

    abstract val self: T

    var eventListener: OnGestureEventListener<T>? = null

    abstract fun shouldStart(motionEvent: MotionEvent): Boolean

    abstract fun release()

    abstract fun update(motionEvent: MotionEvent)

    /**
     * finished is set even for a gesture that never started, so its recognizer drops it; release
     * and onFinished run only for started gestures.
     */
    fun finish() {
        finished = true
        if (started) {
            release()
            eventListener?.onFinished(self)
        }
    }

    abstract fun move(motionEvent: MotionEvent): Boolean

    /**
     * Starts the gesture on the first event shouldStart accepts; once started, every move that
     * changed it is told to the event listener.
     */
    fun onTouch(motionEvent: MotionEvent) {
        if (!started) {
            if (shouldStart(motionEvent)) {
                started = true
                update(motionEvent)
            }
        } else if (move(motionEvent)) {
            eventListener?.onUpdated(self)
        }
    }
}

package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

abstract class BaseGesture<T : BaseGesture<T>>(val gesturePointersUtility: GesturePointersUtility) {

    interface OnGestureEventListener<T : BaseGesture<T>> {

        fun onGestureEnded(gesture: BaseGesture<*>)

        fun onGestureCancelled(gesture: BaseGesture<*>)
    }

    var started = false
    var active = false
    var finished = false

    /**
     * Lets the base class hand the concrete subtype to listeners.
     */
    abstract val self: T

    var listener: OnGestureEventListener<T>? = null

    abstract fun shouldStart(motionEvent: MotionEvent): Boolean

    abstract fun release()

    abstract fun update(motionEvent: MotionEvent)

    /**
     * Always marks finished, but only releases pointers and notifies the listener if the gesture
     * had started.
     */
    fun finish() {
        finished = true
        if (started) {
            release()
            listener?.onGestureEnded(self)
        }
    }

    abstract fun move(motionEvent: MotionEvent): Boolean
}

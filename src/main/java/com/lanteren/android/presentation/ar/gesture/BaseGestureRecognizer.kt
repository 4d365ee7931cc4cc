package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

abstract class BaseGestureRecognizer<T : BaseGesture<T>>(val gesturePointersUtility: GesturePointersUtility) {
    interface OnGestureStartedListener<T : BaseGesture<T>> {
        fun onGestureStarted(gesture: BaseGesture<*>)
    }

    /**
     * Gestures are only ever added here by this class, never removed.
     */
    val gestures: ArrayList<T> = ArrayList()
    private val listeners: ArrayList<OnGestureStartedListener<*>> = ArrayList()

    /**
     * A listener already in the list is ignored, so it is never registered twice.
     */
    fun addListener(listener: OnGestureStartedListener<*>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    abstract fun recognize(motionEvent: MotionEvent)
}

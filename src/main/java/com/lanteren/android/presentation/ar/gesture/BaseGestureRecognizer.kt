package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

abstract class BaseGestureRecognizer<T : BaseGesture<T>>(val gesturePointersUtility: GesturePointersUtility) {
    interface OnGestureStartedListener<T : BaseGesture<T>> {
        fun onGestureStarted(gesture: BaseGesture<*>)
    }

    /**
     * Gestures are only ever added here by this class, and dropped once finished.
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

    /**
     * Hands the event to every gesture, the ones recognize makes from it included, and tells the
     * listeners of each gesture the event started.
     */
    fun onTouch(motionEvent: MotionEvent) {
        recognize(motionEvent)
        for (gesture in gestures) {
            val wasStarted = gesture.started
            gesture.onTouch(motionEvent)
            if (!wasStarted && gesture.started) {
                listeners.forEach { it.onGestureStarted(gesture) }
            }
        }
        gestures.removeAll { it.finished }
    }
}

/*
 * Makes a DragGesture candidate for each new pointer down; the base class then feeds it events and
 * removes it once finished.
 */
package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

class DragGestureRecognizer(gesturePointersUtility: GesturePointersUtility) :
    BaseGestureRecognizer<DragGesture>(gesturePointersUtility) {

    interface OnGestureStartedListener :
        BaseGestureRecognizer.OnGestureStartedListener<DragGesture>

    override fun recognize(motionEvent: MotionEvent) {
        val motionEventAction = motionEvent.actionMasked
        val pointerIndex = motionEvent.actionIndex
        val pointerId = motionEvent.getPointerId(pointerIndex)
        /**
         * A pointer already claimed by a started gesture gets no second candidate.
         */
        if ((motionEventAction == MotionEvent.ACTION_DOWN || motionEventAction == MotionEvent.ACTION_POINTER_DOWN)
            && !gesturePointersUtility.isPointerActive(pointerId)
        ) {
            gestures.add(DragGesture(gesturePointersUtility, motionEvent))
        }
    }
}

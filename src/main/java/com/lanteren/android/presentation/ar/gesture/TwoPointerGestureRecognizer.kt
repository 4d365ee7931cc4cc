package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

/**
 * Pairs pointers into candidates; [newGesture] makes one from the event and the other pointer's id.
 */
abstract class TwoPointerGestureRecognizer<T : TwoPointerGesture<T>>(
    gesturePointersUtility: GesturePointersUtility,
    private val newGesture: (GesturePointersUtility, MotionEvent, Int) -> T,
) : BaseGestureRecognizer<T>(gesturePointersUtility) {

    override fun recognize(motionEvent: MotionEvent) {
        val motionEventAction = motionEvent.actionMasked
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        /**
         * A pointer going down that no gesture holds makes a candidate with each other free pointer.
         */
        if ((motionEventAction == MotionEvent.ACTION_DOWN || motionEventAction == MotionEvent.ACTION_POINTER_DOWN)
            && !gesturePointersUtility.isPointerActive(pointerId)
        ) {
            for (i in 0 until motionEvent.pointerCount) {
                val otherPointerId = motionEvent.getPointerId(i)
                if (otherPointerId != pointerId && !gesturePointersUtility.isPointerActive(otherPointerId)) {
                    gestures.add(newGesture(gesturePointersUtility, motionEvent, otherPointerId))
                }
            }
        }
    }
}

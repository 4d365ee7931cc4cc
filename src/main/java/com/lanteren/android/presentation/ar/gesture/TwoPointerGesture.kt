package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

/**
 * A gesture of two pointers: [pointerId1] is the pointer whose action produced the event it is
 * made from, [pointerId2] another pointer down at that time.
 */
abstract class TwoPointerGesture<T : TwoPointerGesture<T>>(
    gesturePointersUtility: GesturePointersUtility,
    motionEvent: MotionEvent,
    protected val pointerId2: Int,
) : BaseGesture<T>(gesturePointersUtility) {

    protected val pointerId1: Int = motionEvent.getPointerId(motionEvent.actionIndex)

    /**
     * Finishes the gesture and returns true when the event ends it: an up of either pointer or any
     * cancel, and, before the start, either pointer held by another gesture (once started, this
     * gesture holds them itself).
     */
    protected fun finishIfEnded(motionEvent: MotionEvent): Boolean {
        if (!started &&
            (gesturePointersUtility.isPointerActive(pointerId1) || gesturePointersUtility.isPointerActive(pointerId2))
        ) {
            finish()
            return true
        }
        val eventPointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> if (eventPointerId == pointerId1 || eventPointerId == pointerId2) {
                finish()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                finish()
                return true
            }
        }
        return false
    }

    override fun release() {
        gesturePointersUtility.activePointers.remove(pointerId1)
        gesturePointersUtility.activePointers.remove(pointerId2)
    }
}

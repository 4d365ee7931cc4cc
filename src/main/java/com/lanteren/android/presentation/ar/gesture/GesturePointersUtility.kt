/*
 * Shared record of the pointer ids that started gestures have claimed, plus a helper that reads a
 * pointer's position from a MotionEvent.
 */
package com.lanteren.android.presentation.ar.gesture

import android.util.DisplayMetrics
import android.view.MotionEvent

import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.createVector3

class GesturePointersUtility(val displayMetrics: DisplayMetrics) {

    val activePointers = hashSetOf<Int>()

    fun isPointerActive(pointerId: Int): Boolean  {
        return activePointers.contains(pointerId)
    }

    fun addPointer(pointerId: Int) {
        if (!isPointerActive(pointerId)) {
            activePointers.add(pointerId)
        }
    }

    companion object {
        /**
         * Looks up the pointer by id, since its index can differ between events; z is 0, so
         * distances between positions are on-screen distances.
         */
        fun getPointerPosition(me: MotionEvent, pointerId: Int): V3 {
            val pointerIndex = me.findPointerIndex(pointerId)
            return createVector3(
                me.getX(pointerIndex),
                me.getY(pointerIndex),
                0F
            )
        }
    }
}

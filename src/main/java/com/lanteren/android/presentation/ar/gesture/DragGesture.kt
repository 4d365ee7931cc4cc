/*
 * A single-pointer drag that follows the pointer whose down event created it. Before it starts,
 * shouldStart ends the candidate if the pointer is already claimed in the shared active set,
 * lifted or cancelled. Otherwise the candidate starts once the pointer moves at least 0.1 inch
 * from where it went down. Starting claims the pointer in the shared GesturePointersUtility, and
 * release gives it back. That set is how several gestures avoid following the same finger.
 */
package com.lanteren.android.presentation.ar.gesture

import android.util.TypedValue
import android.view.MotionEvent

import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.isEqual
import com.lanteren.android.presentation.ar.length
import com.lanteren.android.presentation.ar.subtract
import com.lanteren.android.presentation.ar.v3Origin

class DragGesture(
    gesturePointersUtility: GesturePointersUtility,
    motionEvent: MotionEvent
) : BaseGesture<DragGesture>(gesturePointersUtility) {
    interface OnGestureEventListener : BaseGesture.OnGestureEventListener<DragGesture>

    companion object

    private val pointerId: Int
    private val origin: V3
    var position = v3Origin
        private set

    override fun shouldStart(motionEvent: MotionEvent): Boolean {
        val eventPointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val eventActionMasked = motionEvent.actionMasked
        // The pointer is already in the shared active set, claimed by a gesture that started
        // first, so this candidate gives up.
        val currentDragPointerExists = gesturePointersUtility.isPointerActive(pointerId)

        if (currentDragPointerExists) {
            finish()
            return false
        }
        if (eventPointerId == pointerId) {
            when (eventActionMasked) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    finish()
                    return false
                }
            }
        }
        if (eventActionMasked == MotionEvent.ACTION_CANCEL) {
            finish()
            return false
        }

        when (eventActionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // While any other pointer on screen is not claimed by some gesture, the drag does
                // not start yet.
                if (motionEvent.pointerCount > 1) {
                    for (i in 0 until motionEvent.pointerCount) {
                        val pointerId = motionEvent.getPointerId(i)
                        if (pointerId != this.pointerId && !gesturePointersUtility.isPointerActive(pointerId)) {
                            return false
                        }
                    }
                }

                val pointerPosition = GesturePointersUtility.getPointerPosition(motionEvent, pointerId)
                val delta = pointerPosition.subtract(origin)

                // Slop determines how far the pointer has to move before it should be considered a
                // drag.
                val slopInches = 0.1f
                // Converts inches to pixels by display density; at an xdpi of 420 the slop is 42
                // px, so a pointer 30 px right and 30 px down (about 42.4 px away) starts the
                // drag.
                val slopPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_IN,
                    slopInches,
                    gesturePointersUtility.displayMetrics
                )
                return delta.length() >= slopPixels
            }
            else -> return false
        }
    }

    /**
     * Frees the pointer so a new down on it can create a fresh gesture.
     */
    override fun release() {
        gesturePointersUtility.activePointers.remove(pointerId)
    }

    /**
     * Claims the pointer so the recognizer and other candidates skip it.
     */
    override fun update(motionEvent: MotionEvent) {
        position = GesturePointersUtility.getPointerPosition(motionEvent, pointerId)

        gesturePointersUtility.addPointer(pointerId)
    }

    override fun move(motionEvent: MotionEvent): Boolean {
        val eventPointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val eventActionMasked = motionEvent.actionMasked

        when (eventActionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val newPosition = GesturePointersUtility.getPointerPosition(motionEvent, pointerId)
                // Only a real change in position counts as an update for the listener.
                if (!newPosition.isEqual(position)) {
                    newPosition.subtract(position)
                    position = newPosition
                    return true
                }
            }
            // Lifting a different pointer does not end this drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> if (eventPointerId == pointerId) {
                // Primary pointer is lifted, so drag cannot continue.
                finish()
            }
            MotionEvent.ACTION_CANCEL -> finish()
            else -> {
            }
        }
        return false
    }

    override val self: DragGesture
        get() = this

    init {
        // The pointer is taken from the action index of the down event that made this gesture.
        pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        origin = GesturePointersUtility.getPointerPosition(motionEvent, pointerId)
        position = origin
    }
}

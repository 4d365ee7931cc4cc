package com.lanteren.android.presentation.ar.gesture

import android.view.MotionEvent

import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.dot
import com.lanteren.android.presentation.ar.isEqual
import com.lanteren.android.presentation.ar.normalize
import com.lanteren.android.presentation.ar.subtract
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.sign

/**
 * Two pointers turning about each other; [deltaRotationDegrees] is how far the line between them
 * turned since the last update (at the start: since they went down), positive from the x axis
 * towards the y axis.
 */
class TwistGesture(
    gesturePointersUtility: GesturePointersUtility,
    motionEvent: MotionEvent,
    pointerId2: Int,
) : TwoPointerGesture<TwistGesture>(gesturePointersUtility, motionEvent, pointerId2) {
    interface OnGestureEventListener : BaseGesture.OnGestureEventListener<TwistGesture>

    private var previousPosition1: V3 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
    private var previousPosition2: V3 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId2)
    var deltaRotationDegrees = 0f
        private set

    override fun shouldStart(motionEvent: MotionEvent): Boolean {
        // Either pointer held by another gesture, either pointer lifted, or a cancel ends the
        // candidate.
        if (finishIfEnded(motionEvent) || motionEvent.actionMasked != MotionEvent.ACTION_MOVE) return false

        val position1 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
        val position2 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId2)
        // Both pointers must move; the turn is counted from where they went down, so the candidate
        // keeps its start positions until it starts.
        if (position1.isEqual(previousPosition1) || position2.isEqual(previousPosition2)) return false
        // Slop: the line between the pointers has to turn by 15 degrees before it is a twist.
        return abs(rotationDegrees(previousPosition1, previousPosition2, position1, position2)) >= 15f
    }

    /**
     * At the start: the turn the slop let pass becomes the first delta, and both pointers are
     * claimed.
     */
    override fun update(motionEvent: MotionEvent) {
        move(motionEvent)
        gesturePointersUtility.addPointer(pointerId1)
        gesturePointersUtility.addPointer(pointerId2)
    }

    /**
     * Returns true only when either pointer moved; an up of either pointer or any cancel finishes
     * it.
     */
    override fun move(motionEvent: MotionEvent): Boolean {
        // An event that does not move the pointers changes nothing, the one finishing it included.
        deltaRotationDegrees = 0f
        if (finishIfEnded(motionEvent) || motionEvent.actionMasked != MotionEvent.ACTION_MOVE) return false
        val position1 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
        val position2 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId2)
        if (position1.isEqual(previousPosition1) && position2.isEqual(previousPosition2)) return false
        deltaRotationDegrees = rotationDegrees(previousPosition1, previousPosition2, position1, position2)
        previousPosition1 = position1
        previousPosition2 = position2
        return true
    }

    /**
     * The angle from the line between the previous positions to the line between the new ones; the
     * cross product's sign gives its direction.
     */
    private fun rotationDegrees(previous1: V3, previous2: V3, new1: V3, new2: V3): Float {
        val previousDirection = previous1.subtract(previous2).normalize()
        val newDirection = new1.subtract(new2).normalize()
        val cosine = previousDirection.dot(newDirection).coerceIn(-1f, 1f)
        val cross = previousDirection.floatArray[0] * newDirection.floatArray[1] -
            previousDirection.floatArray[1] * newDirection.floatArray[0]
        return Math.toDegrees(acos(cosine).toDouble()).toFloat() * sign(cross)
    }

    override val self: TwistGesture
        get() = this
}

package com.lanteren.android.presentation.ar.gesture

import android.util.TypedValue
import android.view.MotionEvent

import com.lanteren.android.presentation.ar.V3
import com.lanteren.android.presentation.ar.dot
import com.lanteren.android.presentation.ar.isEqual
import com.lanteren.android.presentation.ar.length
import com.lanteren.android.presentation.ar.normalize
import com.lanteren.android.presentation.ar.subtract
import com.lanteren.android.presentation.ar.v3Origin
import kotlin.math.abs
import kotlin.math.cos

/**
 * Two pointers moving apart or together; [gapDelta] is the change of the distance between them, in
 * pixels, since the last update (at the start: since they went down).
 */
class PinchGesture(
    gesturePointersUtility: GesturePointersUtility,
    motionEvent: MotionEvent,
    pointerId2: Int,
) : TwoPointerGesture<PinchGesture>(gesturePointersUtility, motionEvent, pointerId2) {
    interface OnGestureEventListener : BaseGesture.OnGestureEventListener<PinchGesture>

    private val startPosition1: V3 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
    private val startPosition2: V3 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId2)
    private val startDirection = startPosition1.subtract(startPosition2).normalize()
    private val minCos = cos(Math.toRadians(30.0)).toFloat()
    private var previousPosition1 = startPosition1
    private var previousPosition2 = startPosition2
    private var gap = startPosition1.subtract(startPosition2).length()
    var gapDelta = 0f
        private set

    override fun shouldStart(motionEvent: MotionEvent): Boolean {
        // Either pointer held by another gesture, either pointer lifted, or a cancel ends the
        // candidate.
        if (finishIfEnded(motionEvent) || motionEvent.actionMasked != MotionEvent.ACTION_MOVE) return false

        val position1 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
        val position2 = GesturePointersUtility.getPointerPosition(motionEvent, pointerId2)
        val delta1 = position1.subtract(previousPosition1)
        val delta2 = position2.subtract(previousPosition2)
        previousPosition1 = position1
        previousPosition2 = position2
        // Both pointers must move, each along the line between their start positions (within 30
        // degrees), or it is no pinch.
        if (delta1.isEqual(v3Origin) || delta2.isEqual(v3Origin)) return false
        if (abs(delta1.normalize().dot(startDirection)) < minCos || abs(delta2.normalize().dot(startDirection)) < minCos) {
            return false
        }
        // Slop: the distance between the pointers has to change by 0.05 in before it is a pinch.
        val newGap = position1.subtract(position2).length()
        val slopPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_IN,
            0.05f,
            gesturePointersUtility.displayMetrics
        )
        return abs(newGap - gap) >= slopPixels
    }

    /**
     * At the start: the gap change the slop let pass becomes the first delta, and both pointers are
     * claimed.
     */
    override fun update(motionEvent: MotionEvent) {
        val newGap = previousPosition1.subtract(previousPosition2).length()
        gapDelta = newGap - gap
        gap = newGap
        gesturePointersUtility.addPointer(pointerId1)
        gesturePointersUtility.addPointer(pointerId2)
    }

    /**
     * Returns true only when the distance between the pointers changed; an up of either pointer or
     * any cancel finishes it.
     */
    override fun move(motionEvent: MotionEvent): Boolean {
        // An event that does not move the pointers changes nothing, the one finishing it included.
        gapDelta = 0f
        if (finishIfEnded(motionEvent) || motionEvent.actionMasked != MotionEvent.ACTION_MOVE) return false
        val newGap = GesturePointersUtility.getPointerPosition(motionEvent, pointerId1)
            .subtract(GesturePointersUtility.getPointerPosition(motionEvent, pointerId2))
            .length()
        if (newGap == gap) return false
        gapDelta = newGap - gap
        gap = newGap
        return true
    }

    override val self: PinchGesture
        get() = this
}

/*
 * Turns a pinch into a scale factor on the activity's scaleFlow. The same calculation runs when
 * the gesture starts, on each update and when it finishes.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import android.util.TypedValue
import com.lanteren.android.presentation.ar.gesture.BaseGesture
import com.lanteren.android.presentation.ar.gesture.PinchGesture
import com.lanteren.android.presentation.ar.gesture.PinchGestureRecognizer

/**
 * Turns pinch gestures into scale values for the model
 */
internal class PinchStartedListener(private val activity: ProductArActivity) :
    PinchGestureRecognizer.OnGestureStartedListener {

    override fun onGestureStarted(gesture: BaseGesture<*>) {
        with(gesture as PinchGesture) {
            applyPinch(this)
            eventListener = object : PinchGesture.OnGestureEventListener {
                override fun onFinished(gesture: BaseGesture<*>) = applyPinch(gesture as PinchGesture)
                override fun onUpdated(gesture: BaseGesture<*>) = applyPinch(gesture as PinchGesture)
            }
        }
    }

    /**
     * Dividing by the pixels in one inch turns gapDelta into inches. For example, with 400 px per
     * inch, a gap change of 200 px emits 200/400 + 1 = 1.5, no change emits 1, and a change of
     * -400 px emits 0.
     */
    fun applyPinch(gesture: PinchGesture) {
        // Gap change measured in inches, offset so that no change gives a scale of 1
        activity.scaleFlow.tryEmit(
            gesture.gapDelta / TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_IN, 1f, gesture.gesturePointersUtility.displayMetrics
            ) + 1f
        )
    }
}

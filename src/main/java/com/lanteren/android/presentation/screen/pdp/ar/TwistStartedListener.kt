/*
 * Turns a twist into a rotation in radians on the activity's rotationFlow. collectModelUpdates
 * maps those values into renderer updates. The value is emitted when the gesture starts, on each
 * update and when it finishes.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.gesture.BaseGesture
import com.lanteren.android.presentation.ar.gesture.TwistGesture
import com.lanteren.android.presentation.ar.gesture.TwistGestureRecognizer

/**
 * Turns twist gestures into rotation values in radians
 */
internal class TwistStartedListener(private val activity: ProductArActivity) :
    TwistGestureRecognizer.OnGestureStartedListener {

    override fun onGestureStarted(gesture: BaseGesture<*>) {
        with(gesture as TwistGesture) {
            applyTwist(this)
            eventListener = object : TwistGesture.OnGestureEventListener {
                override fun onFinished(gesture: BaseGesture<*>) = applyTwist(gesture as TwistGesture)
                override fun onUpdated(gesture: BaseGesture<*>) = applyTwist(gesture as TwistGesture)
            }
        }
    }

    /**
     * The value is negated after conversion, so a deltaRotationDegrees of 90 emits about -1.5708.
     */
    fun applyTwist(gesture: TwistGesture) {
        // degrees to radians
        activity.rotationFlow.tryEmit(-(gesture.deltaRotationDegrees * 0.017453292f))
    }
}

/*
 * Recognizes pinch gestures by passing PinchGesture's constructor to the two-pointer recognizer as
 * its factory for gestures.
 */
package com.lanteren.android.presentation.ar.gesture

class PinchGestureRecognizer(gesturePointersUtility: GesturePointersUtility) :
    TwoPointerGestureRecognizer<PinchGesture>(gesturePointersUtility, ::PinchGesture) {

    interface OnGestureStartedListener :
        BaseGestureRecognizer.OnGestureStartedListener<PinchGesture>
}

/*
 * Recognizes twist gestures by passing TwistGesture's constructor to the two-pointer recognizer as
 * its factory for gestures.
 */
package com.lanteren.android.presentation.ar.gesture

class TwistGestureRecognizer(gesturePointersUtility: GesturePointersUtility) :
    TwoPointerGestureRecognizer<TwistGesture>(gesturePointersUtility, ::TwistGesture) {

    interface OnGestureStartedListener :
        BaseGestureRecognizer.OnGestureStartedListener<TwistGesture>
}

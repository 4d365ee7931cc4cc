/*
 * When an animation ends, schedules action on the main thread after 1500 ms; start, cancel and
 * repeat callbacks do nothing.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.animation.Animator
import android.os.Handler
import android.os.Looper

internal class DelayedActionListener(
    val action: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // The main looper makes action run on the main thread whichever thread ended the
        // animation.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(action), 1500L)
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}

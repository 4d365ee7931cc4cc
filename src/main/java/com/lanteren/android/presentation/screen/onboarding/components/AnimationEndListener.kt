/*
 * When an outer animation ends, starts a 500 ms linear ValueAnimator from 0 to 1. Its updates go
 * through AnimationUpdateListener to onProgress, and its end goes to DelayedActionListener, so
 * onEnd runs 1500 ms after the ramp finishes.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlin.jvm.internal.Ref

internal class AnimationEndListener(
    private val onProgress: (Float) -> Unit,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // A fresh holder is made for each run and is shared only with that run's update listener.
        val progressRef = Ref.FloatRef()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener(
                AnimationUpdateListener(
                    progressRef = progressRef,
                    onProgress = onProgress
                )
            )
            addListener(
                DelayedActionListener(
                    action = onEnd
                )
            )
            start()
        }
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}

/*
 * Forwards each value of a float ValueAnimator to onProgress, storing it first in the shared
 * progressRef.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

internal class AnimationUpdateListener(
    private val progressRef: Ref.FloatRef,
    private val onProgress: (Float) -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator such as one from ValueAnimator.ofFloat.
        val animatedValue = animation.animatedValue as Float
        progressRef.element = animatedValue
        onProgress(progressRef.element * 1f)
    }
}

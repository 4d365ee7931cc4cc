/*
 * Adapts Animator.AnimatorListener to a single lambda that runs only when an animation ends;
 * start, cancel and repeat do nothing.
 */
package com.lanmezo.libraries.ui

import android.animation.Animator

internal class AnimatorCompletionListener(
    private val listener: (Animator) -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        listener(animation)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}

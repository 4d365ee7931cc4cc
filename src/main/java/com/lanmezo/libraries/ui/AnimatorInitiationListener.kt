/*
 * Adapts Animator.AnimatorListener to a single lambda that runs only when an animation starts;
 * end, cancel and repeat callbacks do nothing.
 */
package com.lanmezo.libraries.ui

import android.animation.Animator

internal class AnimatorInitiationListener(
    private val listener: (Animator) -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        listener(animation)
    }

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}

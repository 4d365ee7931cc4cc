package com.lanteren.android.presentation.screen.spotlight

import android.animation.Animator
import android.app.Activity
import com.lanteren.android.R

/**
 * Classe gérant la transition de sortie du [SpotlightActivity] avec une animation de fade out
 */
class ExitWithFadeListener(private val activity: Activity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * The fade transition is overridden right after finish so it replaces the default exit
     * animation.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

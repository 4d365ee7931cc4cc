/*
 * Sets the skin smoothing intensity on the current applier and reports the outcome to
 * ConfigureSkinSmoothEffectCallback.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.PerfectEffect

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoSkinSmoothAction(private val activity: BeautyVtoActivity) : () -> Unit {

    override fun invoke() {
        val intensities = mapOf<PerfectEffect, IntArray>(PerfectEffect.SKIN_SMOOTH to intArrayOf(30))

        // Does nothing while vtoApplier is still null.
        activity.vtoApplier?.setIntensities(intensities, ConfigureSkinSmoothEffectCallback(activity))
    }
}

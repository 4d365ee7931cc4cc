/*
 * A no-argument function that finishes the activity when invoked.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

internal class FinishActivityReference(
    private val activity: BeautyVtoActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

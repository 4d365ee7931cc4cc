/*
 * Forwards a stop-recording request straight to the view model's onRecordStop.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoRecordStopAction(private val viewModel: BeautyVtoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRecordStop()
    }
}

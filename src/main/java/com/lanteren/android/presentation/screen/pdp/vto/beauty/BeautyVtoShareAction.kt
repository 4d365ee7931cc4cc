/*
 * Forwards a share request straight to the view model's onShare.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoShareAction(private val viewModel: BeautyVtoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onShare()
    }
}

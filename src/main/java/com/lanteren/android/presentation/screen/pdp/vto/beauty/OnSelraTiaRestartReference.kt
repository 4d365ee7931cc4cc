package com.lanteren.android.presentation.screen.pdp.vto.beauty

/**
 * Callable wrapper that forwards to onSelraTiaRestart on the view model.
 */
internal class OnSelraTiaRestartReference(
    private val viewModel: BeautyVtoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSelraTiaRestart()
    }
}

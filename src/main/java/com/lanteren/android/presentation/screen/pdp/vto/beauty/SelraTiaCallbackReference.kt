package com.lanteren.android.presentation.screen.pdp.vto.beauty

/**
 * Callable wrapper that attaches the shade finder callback, and does nothing while selraTia is
 * null.
 */
internal class SelraTiaCallbackReference(
    private val receiver: BeautyVtoActivity,
) : () -> Unit {
    override fun invoke() {
        receiver.selraTia?.setSelraTiaCallback(BeautyVtoActivityCallback(receiver, 2))
    }
}

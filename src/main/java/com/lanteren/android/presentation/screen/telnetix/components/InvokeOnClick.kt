package com.lanteren.android.presentation.screen.telnetix.components

/**
 * Forwarder for a click: delegates to the owner-supplied [onClick].
 */
private class InvokeOnClick(private val onClick: () -> Unit) : () -> Unit {
    /**
     * This only delegates to the lambda it was given.
     */
    override fun invoke() = onClick()
}

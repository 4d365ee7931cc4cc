package com.lanteren.android.presentation.screen.telnetix.components

/**
 * Forwarder for a tap: delegates to the owner-supplied [onTap].
 */
private class InvokeOnTap(private val onTap: () -> Unit) : () -> Unit {
    /**
     * This only delegates to the lambda it was given.
     */
    override fun invoke() = onTap()
}

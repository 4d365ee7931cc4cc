package com.lanteren.android.presentation.screen.telnetix.components

/**
 * Forwards the invocation to the wrapped callback.
 */
class CallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // No extra work runs before or after the callback.
        callback()
    }
}

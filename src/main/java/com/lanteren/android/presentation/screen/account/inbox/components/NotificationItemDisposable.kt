/*
 * Snaps a revealed row back when its disposable effect is disposed, using the isRevealed value
 * captured at creation.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.DisposableEffectResult

internal class NotificationItemDisposable(
    private val isRevealed: Boolean,
    private val onSwipeSnap: () -> Unit
) : DisposableEffectResult {

    override fun dispose() {
        if (isRevealed) {
            onSwipeSnap()
        }
    }
}

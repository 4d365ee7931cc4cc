/*
 * Previews InboxErrorScreen by passing the empty InboxErrorScreenLambda as its first argument and
 * a no-op retry callback.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable

internal object InboxErrorScreenPreview {
    val instance: @Composable () -> Unit = {
        InboxErrorScreen(
            InboxErrorScreenLambda.instance,
            onTryAgainClicked = {},
        )
    }
}

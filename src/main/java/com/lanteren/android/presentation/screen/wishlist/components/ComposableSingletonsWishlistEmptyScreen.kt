/*
 * Supplies preview content for the empty wishlist screen, built from a remembered snackbar state,
 * an empty slot and a no-op callback.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders nothing; the preview passes it as the screen's slot argument.
 */
internal val wishlistEmptyScreenEmptySlot: @Composable () -> Unit = {

}

// Preview content for the empty wishlist screen
internal val wishlistEmptyScreenPreviewContent: @Composable () -> Unit = {
    WishlistEmptyScreen(
        remember { SnackbarHostState() },
        wishlistEmptyScreenEmptySlot,
        {}
    )
}

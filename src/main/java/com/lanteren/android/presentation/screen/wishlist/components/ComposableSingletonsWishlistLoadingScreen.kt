/*
 * Defines composables for the wishlist loading state: a padded box filling the available size with
 * a progress indicator in its centre, plus preview content that gives the loading screen an empty
 * slot.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

// Centered progress indicator filling the padded area
internal val wishlistLoadingContent: @Composable (PaddingValues) -> Unit = { padding ->
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The child's own Center alignment overrides the box's TopStart content alignment, so the
        // indicator sits in the middle.
        ProgressView(Modifier.align(Alignment.Center))
    }
}

/**
 * Renders nothing; the preview passes it to the loading screen.
 */
internal val wishlistLoadingScreenEmptySlot: @Composable () -> Unit = {

}

// Preview content for the wishlist loading screen
internal val wishlistLoadingScreenPreviewContent: @Composable () -> Unit = {
    WishlistLoadingScreen(wishlistLoadingScreenEmptySlot)
}

/*
 * Loads the image of the wishlist's last item into the push card image loader.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.compose.components.PushCardImageLoader
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

internal class CatalogStoreModeWishlistContent(
    private val state: StoreModeViewState,
) {

    @Composable
    operator fun invoke() {
        // A null lastItemImage is replaced by an empty string before it reaches the loader.
        PushCardImageLoader(
            imageUrl = state.wishlist.lastItemImage ?: ""
        )
    }
}

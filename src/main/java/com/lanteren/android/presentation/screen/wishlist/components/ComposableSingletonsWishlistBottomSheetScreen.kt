package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.runtime.Composable

// Preview content for the wishlist bottom sheet, with no-op callbacks
internal val wishlistBottomSheetPreviewContent: @Composable () -> Unit = {
    callWishlistBottomSheetDelete({}, {})
}

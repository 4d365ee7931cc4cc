package com.lanteren.android.presentation.screen.wishlist.model

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Wishlist class represents when user has already added some item into wishlist
 *
 * @param items - [SnapshotStateList] of [WishlistItemUiModel]
 * @param shareUrl - share url to share the wishlist
 */
data class WishlistUiModel(
    val items: SnapshotStateList<WishlistItemUiModel>,
    val shareUrl: String?
)

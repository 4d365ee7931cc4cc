/*
 * Supplies a lazily created sample wishlist item under a fixed JVM class name.
 */
@file:JvmName("WishlistMocksKt")

package com.lanteren.android.presentation.screen.wishlist.model

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import java.util.UUID

/**
 * The item is built once, on first access, so its random UUID identifier stays the same for the
 * whole process.
 */
val mockWishlistItem: WishlistItemUiModel by lazy {
    WishlistItemUiModel(
        identifier = WishlistIdUiModel(UUID.randomUUID().toString()),
        skuId = SkuIdUiModel("542546"),
        name = "Multi Pochette",
        image = "https://images.example/mock_item.webp",
        price = "4000"
    )
}

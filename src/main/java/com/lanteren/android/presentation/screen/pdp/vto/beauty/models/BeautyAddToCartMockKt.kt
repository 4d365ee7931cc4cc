/*
 * Builds sample add-to-cart items from one private list of four entries, three available and one
 * not. Every public value is derived from that list, so the single, pair and mixed selections
 * depend on its order and availability flags.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * The third entry has a null color, so items without a color name are covered too.
 */
private val mockBeautyAddToCartAll: List<BeautyAddToCartUiModel> = listOf(
    BeautyAddToCartUiModel(
        sku = SkuIdUiModel("LP0072"),
        name = "Sac Keepall",
        imageUrl = "https://images.shop.example/products/front-view.jpg",
        color = "Red",
        price = "1600€",
        available = true,
        isBackInStockEnabled = true,
    ),
    BeautyAddToCartUiModel(
        sku = SkuIdUiModel("M13391"),
        name = "Sac Nano",
        imageUrl = "https://images.shop.example/products/front-view.jpg",
        color = "Brown",
        price = "2000€",
        available = true,
        isBackInStockEnabled = true,
    ),
    BeautyAddToCartUiModel(
        sku = SkuIdUiModel("M11523"),
        name = "Portefeuille Zippy",
        imageUrl = "https://images.shop.example/products/front-view.jpg",
        color = null,
        price = "1000€",
        available = true,
        isBackInStockEnabled = true,
    ),
    BeautyAddToCartUiModel(
        sku = SkuIdUiModel("LYA001"),
        name = "Sac Speedy",
        imageUrl = "https://images.shop.example/products/front-view.jpg",
        color = "Off white",
        price = "2940€",
        available = false,
        isBackInStockEnabled = true,
    ),
)

/**
 * first throws NoSuchElementException if no entry matches, so the list needs at least one
 * available entry.
 */
val mockBeautyAddToCartSingleAvailable = mockBeautyAddToCartAll.first { it.available }

/**
 * Needs at least one unavailable entry for the same reason; here that is the fourth entry.
 */
val mockBeautyAddToCartSingleNotAvailable = mockBeautyAddToCartAll.first { !it.available }

/**
 * subList(0, 2) throws IndexOutOfBoundsException with fewer than two available entries; here it
 * keeps the first two of three.
 */
val mockBeautyAddToCartAvailable = mockBeautyAddToCartAll.filter { it.available }.subList(0, 2)

/**
 * Puts one available item first, then one unavailable item.
 */
val mockBeautyAddToCartMixedAvailability: List<BeautyAddToCartUiModel> = buildList {
    add(mockBeautyAddToCartSingleAvailable)
    add(mockBeautyAddToCartSingleNotAvailable)
}

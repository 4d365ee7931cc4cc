package com.lanteren.android.presentation.screen.telnetix.models

// Tells whether a SKU refers to a single product or to a look.
enum class LookSkuTypeUiModel {
    /**
     * Sibling value is LOOK, for a look rather than a single product.
     */
    PRODUCT,
    LOOK
}

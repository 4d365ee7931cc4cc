/*
 * Distinguishes click-and-collect shipping from standard shipping; these are the only two options.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class ShippingTypeUiModel {
    CLICK_COLLECT,
    STANDARD,
}

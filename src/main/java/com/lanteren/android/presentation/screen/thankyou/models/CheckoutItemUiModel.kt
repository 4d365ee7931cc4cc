/*
 * Carries one checkout item as a plain value: SKU, name, quantity, image URL, price data,
 * variation strings and optional attributes and customization.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Compose may skip recomposition when it receives an instance equal to the previous one.
 */
@Immutable
data class CheckoutItemUiModel(
    val identifier: SkuId,
    val name: String,
    val quantity: Int,
    val imageUrl: String,
    val priceInfo: CartPriceUiModel,
    val color: String?,
    val size: String?,
    val material: String?,
    val variations: List<String>,
    val customizationConfiguration: CustomizationConfigurationUiModel?
)

/*
 * Wraps a cart item's customization configuration for kotlinx.serialization; decoding requires the
 * configuration key.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.android.data.dto.pdp.CustomizationConfigurationDto
import kotlinx.serialization.Serializable

@Serializable
data class CartItemCustomizationDto(
    val configuration: CustomizationConfigurationDto,
)

/*
 * Carries a products section's payload: a required product list plus optional image, display and
 * ratio styling.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

/**
 * Only products must be present in the JSON; the three styling fields fall back to null.
 */
@Serializable
data class TelneTixProductsDataDto(
    val products: List<TelneTixProductModelDto>,
    val imageStyle: TelneTixProductImageStyleDto? = null,
    val displayStyle: TelneTixProductDisplayStyleDto? = null,
    val ratio: TelneTixSizeCardDto? = null
)

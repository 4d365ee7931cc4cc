/*
 * Holds a shipping option's texts, integer raw price, optional disclaimer and extra details.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ShippingMethod(
    val title: String,
    val description: String,
    val priceRaw: Int,
    val disclaimer: String?,
    val additionalInformation: ShippingMethodAdditionalInformation?,
)

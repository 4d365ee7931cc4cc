/*
 * Exchange shipping option with a required title and type, and optional extra information.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ExchangeShippingMethod(
    val additionalInformation: String?,
    val title: String,
    val type: ExchangeShippingType,
)

/*
 * Serializable model holding one required sku string, with no default value.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRequestDto(
    val sku: String,
)

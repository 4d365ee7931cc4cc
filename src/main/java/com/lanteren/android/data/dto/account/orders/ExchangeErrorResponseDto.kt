package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

/**
 * Error body of the exchange endpoints.
 */
@Serializable
data class ExchangeErrorResponseDto(
    val errors: List<ExchangeErrorDetailsDto>? = null,
)

package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

/**
 * One error of an exchange error body.
 */
@Serializable
data class ExchangeErrorDetailsDto(
    val errorCode: ExchangeErrorCodeDto? = null,
    val message: String? = null,
)

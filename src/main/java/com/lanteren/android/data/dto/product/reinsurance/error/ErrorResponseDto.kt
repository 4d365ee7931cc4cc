package com.lanteren.android.data.dto.product.reinsurance.error

import kotlinx.serialization.Serializable

/**
 * The error body of a failed reinsurance call.
 */
@Serializable
data class ErrorResponseDto(
    val statusCode: Int? = null,
    val errorCode: String? = null,
    val message: String? = null,
)

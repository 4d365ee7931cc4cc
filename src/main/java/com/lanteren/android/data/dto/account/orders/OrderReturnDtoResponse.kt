/*
 * Serializable holder for the JSON "errors" array; decoding fails if that key is absent.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderReturnDtoResponse(
    @SerialName("errors")
    val returnErrors: List<OrderReturnErrorDto>
)

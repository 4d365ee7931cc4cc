/*
 * Decodes one return reason; both code and description are required, so a missing key fails
 * decoding.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderReturnReasonDto(
    @SerialName("code")
    val code: String,
    @SerialName("description")
    val description: String,
)

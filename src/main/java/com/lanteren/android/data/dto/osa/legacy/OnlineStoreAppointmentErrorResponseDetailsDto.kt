/*
 * Serializable error response: numeric status, response id, transaction date kept as an unparsed
 * string, and nested error details.
 */
package com.lanteren.android.data.dto.osa.legacy

import kotlinx.serialization.Serializable

@Serializable
data class OnlineStoreAppointmentErrorResponseDetailsDto(
    val status: Int,
    val responseId: String,
    val transactionDate: String,
    val data: OnlineStoreAppointmentErrorDataDto
)

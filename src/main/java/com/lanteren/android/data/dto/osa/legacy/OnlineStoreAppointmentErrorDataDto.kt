/*
 * Serializable error record of code, type and description, all required strings with no defaults.
 */
package com.lanteren.android.data.dto.osa.legacy

import kotlinx.serialization.Serializable

@Serializable
data class OnlineStoreAppointmentErrorDataDto(
    val errorCode: String,
    val errorType: String,
    val errorDescription: String
)

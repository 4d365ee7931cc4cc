/*
 * Serializable parameters, all required, for a watch email request.
 */
package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendWatchEmailParamDto(
    val locale: String,
    @SerialName("serial") val serialNumber: String,
    @SerialName("salesforce_id") val salesforceId: String,
    @SerialName("version") val watchVersion: Int
)

/*
 * Decodes a create-care-service reply; every field defaults to null, so absent JSON keys still
 * decode.
 */
package com.lanteren.android.data.dto.careservices

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The new ID is read from the JSON key newCareServiceID.
 */
@Serializable
data class CreateCareServiceResponse(
    val status: String? = null,
    val responseId: String? = null,
    val transactionDate: String? = null,
    @SerialName("newCareServiceID") val newCareServiceId: CareServiceId? = null
)

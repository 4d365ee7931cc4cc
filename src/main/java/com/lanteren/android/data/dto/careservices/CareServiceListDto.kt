/*
 * Wraps the response that carries the care services; careServices is required, while the metadata
 * fields may be missing.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.Serializable

@Serializable
data class CareServiceListDto(
    val status: String? = null,

    val responseId: String? = null,

    val transactionDate: String? = null,

    val careServices: List<CareServicesDto>
)

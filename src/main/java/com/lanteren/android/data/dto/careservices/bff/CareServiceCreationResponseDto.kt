/*
 * Serializable payload holding one care service identifier string, decoded with
 * kotlinx.serialization.
 */
package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.Serializable

@Serializable
data class CareServiceCreationResponseDto(
    val careServiceIdentifier: String,
)

/*
 * Holds consent text plus its requirements, which are empty when the JSON omits them.
 */
package com.lanteren.android.data.dto.legal

import kotlinx.serialization.Serializable

@Serializable
data class LegalConsentDto(
    val description: String,
    val requirements: List<ConsentRequirementDto> = emptyList(),
)

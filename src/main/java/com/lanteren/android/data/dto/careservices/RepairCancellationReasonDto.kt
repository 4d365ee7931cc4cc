/*
 * Pairs a status identifier with its cancellation reasons; neither field has a default.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.Serializable

@Serializable
data class RepairCancellationReasonDto(
    val statusIdentifier: String,
    val reasons: List<CancellationReasonDto>
)

package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.Serializable

/**
 * A cancellation reason:
 *  - `id`          – the reason's identifier.
 *  - `description` – the text shown for the reason.
 */
@Serializable
data class CancellationReasonDto(val id: String, val description: String)

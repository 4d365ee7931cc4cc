/*
 * Serializable store details for an appointment; only id is required, and every other field stays
 * null when absent.
 */
package com.lanteren.android.data.dto.osa.twist

import kotlinx.serialization.Serializable

@Serializable
data class AppointmentStoreDto(
    val id: String,
    val name: String? = null,
    val imageUrl: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val phone: String? = null,
)

/*
 * Serializable hours for one weekday; opening and closing times may be absent.
 */
package com.lanteren.android.data.dto.storelocator

import kotlinx.serialization.Serializable

@Serializable
data class StoreOpeningHoursDto(
    val dayOfWeek: String,
    val opens: String? = null,
    val closes: String? = null
)

/*
 * Serializable prebook contexts; SerialName fixes each constant's camelCase JSON string, so
 * renaming a constant keeps the wire format.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrebookContextDto {
    @SerialName("onlineStoreAppointment")
    ONLINE_STORE_APPOINTMENT,

    @SerialName("careService")
    CARE_SERVICE,
}

/*
 * Maps two repair service names to constants; each value repeats its @SerialName string exactly.
 */
package com.lanteren.android.data.dto.repair

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RepairTypeDto(val value: String) {
    @SerialName("Distant Care Service") DISTANT_CARE_SERVICE("Distant Care Service"),
    @SerialName("Store Care Service")   STORE_CARE_SERVICE("Store Care Service"),
}

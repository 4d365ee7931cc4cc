/*
 * Holds one serial number, serialized under the key serialNumber.
 */
package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.Serializable

@Serializable
data class UnpairWatchV2Dto(
    val serialNumber: String
)

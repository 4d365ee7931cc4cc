/*
 * Pairing request body: serial number, IoT access key and public key, all required.
 */
package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.Serializable

@Serializable
data class PairWatchV2Dto(
    val serialNumber: String,
    val iotAccessKey: String,
    val publicKey: String
)

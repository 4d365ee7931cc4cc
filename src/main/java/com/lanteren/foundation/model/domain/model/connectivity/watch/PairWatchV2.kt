/*
 * Carries the serial number and iotKey; watchPublicKey is optional and blank by default.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

data class PairWatchV2(
    val serialNumber :String,
    val iotKey : String,
    val watchPublicKey : String = ""
)

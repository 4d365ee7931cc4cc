/*
 * Carries only the serial number, a required non-null string.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

data class UnpairWatchV2(
    val serialNumber :String,
)

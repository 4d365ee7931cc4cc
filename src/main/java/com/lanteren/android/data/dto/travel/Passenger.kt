/*
 * Holds one passenger's seat as a required serializable string.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.Serializable

@Serializable
data class Passenger(
    val seat: String
)

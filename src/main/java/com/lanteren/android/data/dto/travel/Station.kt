/*
 * Holds a station's date, city, name and coordinates read from JSON; every field is optional and
 * defaults to null.
 */
package com.lanteren.android.data.dto.travel

import com.lanteren.android.core.platform.serialization.NoSecondsDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Station(
    @Serializable(with = NoSecondsDateSerializer::class)
    val dateTime: Date? = null,
    val city: String? = null,
    val stationName: String? = null,
    @SerialName("coords")
    val coordinates: CoordinatesDto? = null,
)

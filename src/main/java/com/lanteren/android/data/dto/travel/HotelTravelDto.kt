/*
 * Describes a hotel stay as a serializable record that is one kind of TravelDto. Every field may
 * be left out except type, which defaults to "hotel".
 */
package com.lanteren.android.data.dto.travel

import com.lanteren.android.core.platform.serialization.SimpleDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Check-in and check-out dates go through SimpleDateSerializer, and coordinates are read and
 * written under the key "coords".
 */
@Serializable
data class HotelTravelDto(
    override val booking: String? = null,
    val address: String? = null,
    val hotelName: String? = null,
    val city: String? = null,
    @Serializable(with = SimpleDateSerializer::class)
    val checkIn: Date? = null,
    @Serializable(with = SimpleDateSerializer::class)
    val checkOut: Date? = null,
    @SerialName("coords")
    val coordinates: CoordinatesDto? = null,
    val phone: String? = null,
    override val type: String = "hotel"
) : TravelDto()

package com.lanteren.android.presentation.screen.connectivity.travel

import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A hotel stay of the watch's travels, as the hotel form fills it and the details screen shows it.
 */
@Parcelize
internal data class HotelUiModel(
    override val booking: String?,
    val name: String?,
    val place: HotelPlaceUiModel?,
    val checkIn: Date?,
    val checkOut: Date?,
    val phone: String?
) : TravelUiModel(booking = booking, type = TravelType.HOTEL)

package com.lanteren.android.presentation.screen.connectivity.travel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a hotel is, as the place search returns it. */
@Parcelize
internal data class HotelPlaceUiModel(
    val latitude: Double?,
    val longitude: Double?,
    val city: String?,
    val address: String?
) : Parcelable

/*
 * Parcelable screen model for a train trip that fixes its type to TRAIN, so the mapper turns it
 * back into a Train. Its booking overrides the parent's open property.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType

import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TrainUiModel(
    override val booking: String?,
    val trainNumber: String?,
    val departureStation: StationUiModel?,
    val departureTime: Date?,
    val arrivalStation: StationUiModel?,
    val arrivalTime: Date?,
    val coach: String?,
    val seat: String?
) : TravelUiModel(booking = booking, type = TravelType.TRAIN)

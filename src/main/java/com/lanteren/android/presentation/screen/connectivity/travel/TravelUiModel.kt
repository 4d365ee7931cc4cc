/*
 * Sealed parcelable base for travel screen models; each subclass passes its own fixed TravelType.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import android.os.Parcelable

import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType

import kotlinx.parcelize.Parcelize

@Parcelize
internal sealed class TravelUiModel(
    open val booking: String?,
    val type: TravelType
) : Parcelable

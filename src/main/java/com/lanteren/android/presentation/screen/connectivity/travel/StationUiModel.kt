/*
 * Parcelable name, city and coordinates of a train station, each field nullable.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class StationUiModel(
    val name: String?,
    val city: String?,
    val latitude: Double?,
    val longitude: Double?
) : Parcelable

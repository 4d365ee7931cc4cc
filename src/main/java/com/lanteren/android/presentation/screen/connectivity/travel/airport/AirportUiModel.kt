/*
 * Holds an airport's display fields; Parcelize generates the Parcelable code so instances can
 * travel in bundles and intents.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportUiModel(
    val iata: String,
    val name: String,
    val city: String,
    val country: String,
    val timeZone: String
) : Parcelable

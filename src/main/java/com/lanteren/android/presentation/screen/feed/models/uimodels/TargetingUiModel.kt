/*
 * Wraps a required list of geolocations, which may be empty.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

data class TargetingUiModel(
    val geolocations: List<GeolocationUiModel>
)

/*
 * Place search screen state: a result list with loading and error flags, defaulting to empty and
 * false.
 */
package com.lanteren.android.presentation.screen.placesearch.models

import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete

data class PlacesUiModel(
    val places: List<PlaceAutocomplete> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)

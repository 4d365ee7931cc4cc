/*
 * Defines what the place search screen needs from its view model. Autocomplete suggestions arrive
 * through viewState, and places resolved by fetchPlaceInfo are published on placeGeocoding or
 * placeDetail.
 */
package com.lanteren.android.presentation.screen.placesearch

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel
import kotlinx.coroutines.flow.StateFlow

interface PlaceSearchViewModel {
    val viewState: StateFlow<PlacesUiModel>

    val placeGeocoding: LiveData<PlaceGeocodingUiModel>

    val placeDetail: LiveData<PlaceGeocodingUiModel>

    fun fetchPlacesAutocomplete(place: String)

    fun fetchPlaceInfo(placeId: String, type: PlaceSearchActivity.PlaceInfoType?)
}

/*
 * Declares the contract between a find-in-store screen and its state holder. The screen reads
 * current state from a StateFlow, collects a flow of strings and a flow of geocoded places, and
 * reports user input and location through the action methods.
 */
package com.lanteren.android.presentation.screen.pdp

import android.location.Geocoder
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FindInStoreViewModel {
    /**
     * A StateFlow always holds a value, so a new collector gets the latest state at once.
     */
    val viewState: StateFlow<FindInStoreViewState>
    /**
     * The map links to open, and the places geocoded whose stores are then searched.
     */
    fun observeSingleEvents(): Flow<String>
    fun observeStoreLocations(): Flow<PlaceGeocodingUiModel>

    // Actions
    fun onSearchQueryChanged(query: String)
    fun onPlaceAutocompleteSelected(place: PlaceAutocompleteUiModel)
    fun onPlaceGeocoded(query: String, geocode: PlaceGeocodingUiModel)
    fun onUserLocationChanged(latitude: Double, longitude: Double)
    /**
     * The Android Geocoder is passed in per call, so the caller supplies that platform service.
     */
    fun updateStoreDistance(geocoder: Geocoder, store: StoreUiModel, userGeocode: PlaceGeocodingUiModel)
    fun clearSearch()
    fun trackFindInStoreEvent(find: FindInStoreTrackingUiModel)
}

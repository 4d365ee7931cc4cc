/*
 * Runs a place search screen's lookups. A text query starts an autocomplete search, and its
 * results, a loading flag and an error flag are merged into one view state. A chosen place id is
 * geocoded and sent out through one of two LiveData streams, depending on the requested info type.
 * Both fetch methods write the same loading and error flows, so those flags show whichever request
 * wrote last.
 */
package com.lanteren.android.presentation.screen.placesearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByPlaceIdUseCase
import com.lanteren.android.domain.usecase.travel.GetPlaceAutocompleteUseCase
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.location.toPlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PlaceSearchViewModelImpl @Inject constructor(
    val autocompleteUseCase: GetPlaceAutocompleteUseCase,
    val geocodingUseCase: GetPlaceGeocodingByPlaceIdUseCase,
) : ViewModel(), PlaceSearchViewModel {

    private val mutablePlaceDetail: MutableLiveData<PlaceGeocodingUiModel> = MutableLiveData()

    override val placeDetail: LiveData<PlaceGeocodingUiModel>
        get() = mutablePlaceDetail

    private val mutablePlaceGeocoding: MutableLiveData<PlaceGeocodingUiModel> = MutableLiveData()

    override val placeGeocoding: LiveData<PlaceGeocodingUiModel>
        get() = mutablePlaceGeocoding

    private val autocompleteResults = MutableStateFlow<List<PlaceAutocomplete>>(emptyList())

    private val loadingState = MutableStateFlow(false)

    private val errorState = MutableStateFlow(false)

    private var autocompleteJob: Job? = null

    /**
     * Until the first collector arrives and combine emits, observers see PlacesUiModel(isLoading =
     * true). After that, any change to the results, loading or error flow yields a new model built
     * from all three current values.
     */
    override val viewState: StateFlow<PlacesUiModel> = combine(
        autocompleteResults,
        loadingState,
        errorState
    ) { places, isLoading, isError ->
        PlacesUiModel(places, isLoading, isError)
    }.stateIn(viewModelScope, SharingStarted.Lazily, PlacesUiModel(isLoading = true))

    override fun fetchPlacesAutocomplete(place: String) {
        // Cancelling the earlier job lets only the newest query publish. Typing "Ber" and then
        // "Berl" discards the "Ber" response.
        autocompleteJob?.cancel()
        autocompleteJob = viewModelScope.launch {
            // Anything thrown during the search is caught and ignored
            runCatching {
                loadingState.value = true
                val autocompleteResults = autocompleteUseCase.getPlaceAutocomplete(place)
                // If a newer query cancelled this job while the use case was running, this throws,
                // and runCatching swallows the exception. The stale list is then never written,
                // and the loading flag is left for the newer job to clear.
                ensureActive()
                autocompleteResults.onSuccess {
                    loadingState.value = false
                    errorState.value = false
                    this@PlaceSearchViewModelImpl.autocompleteResults.value = it
                }
                autocompleteResults.onFailure {
                    loadingState.value = false
                    errorState.value = true
                }
            }
        }
    }

    override fun fetchPlaceInfo(placeId: String, type: PlaceSearchActivity.PlaceInfoType?) {
        viewModelScope.launch {
            loadingState.value = true
            val geocodingResults = geocodingUseCase.run(placeId)
            geocodingResults.onSuccess {
                loadingState.value = false
                errorState.value = false
                // Only PLACE_DETAIL goes to placeDetail. Any other type, including null, goes to
                // placeGeocoding.
                if (type == PlaceSearchActivity.PlaceInfoType.PLACE_DETAIL) {
                    mutablePlaceDetail.value = it.toPlaceGeocodingUiModel()
                } else {
                    mutablePlaceGeocoding.value = it.toPlaceGeocodingUiModel()
                }
            }
            geocodingResults.onFailure {
                loadingState.value = false
                errorState.value = true
            }
        }
    }
}

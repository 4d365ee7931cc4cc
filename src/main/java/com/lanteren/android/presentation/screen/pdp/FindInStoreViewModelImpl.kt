/*
 * Drives a find-in-store sheet: it turns typed text into place suggestions, resolves a picked
 * suggestion or device coordinates into a geocoded place, fetches a SKU's store availability
 * around that place, builds "geo:" map URIs and sends analytics hits. Five private state flows are
 * merged into viewState, while two rendezvous channels carry one-shot outputs: geocoded places and
 * map URIs. A place reaches getStores only after it has been geocoded, emitted on the geocoding
 * channel and handed back through onPlaceGeocoded. All asynchronous work runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared.
 */
package com.lanteren.android.presentation.screen.pdp

import android.location.Geocoder
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByLocationUseCase
import com.lanteren.android.domain.usecase.products.availability.GetPlaceGeocodingByPlaceIdUseCase
import com.lanteren.android.domain.usecase.products.availability.GetProductAvailabilityInStoresUseCase
import com.lanteren.android.domain.usecase.travel.GetPlaceAutocompleteUseCase
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.location.toPlaceGeocoding
import com.lanteren.android.presentation.model.location.toPlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.model.storelocator.toStoreUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.product.availability.GetProductAvailabilityInStoreParam
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Default implementation of the
 * [FindInStoreViewModel] interface.
 *
 * It encapsulates the business logic for store lookup, including:
 * - Managing availability data across multiple boutiques.
 * - Handling geocoding results from user input or current location via UseCases.
 * - Tracking user engagement with detailed analytics hits.
 *
 */
@HiltViewModel
class FindInStoreViewModelImpl @Inject constructor(
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getPlaceGeocodingByLocationUseCase: GetPlaceGeocodingByLocationUseCase,
    private val getPlaceGeocodingByPlaceIdUseCase: GetPlaceGeocodingByPlaceIdUseCase,
    private val getPlaceAutocompleteUseCase: GetPlaceAutocompleteUseCase,
    private val getProductAvailabilityInStoresUseCase: GetProductAvailabilityInStoresUseCase,
) : ViewModel(), FindInStoreViewModel {

    /**
     * Read once at construction; it seeds every view state and supplies the language code that
     * getStores checks for Arabic.
     */
    val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Raised for the whole duration of a getStores request, whether it ends in success or failure.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Set only by getStores: true on failure and false again on the next successful fetch.
     */
    private val errorState = MutableStateFlow(false)
    private val storesState = MutableStateFlow<List<StoreUiModel>>(emptyList())
    private val placeSuggestionsState = MutableStateFlow<List<PlaceAutocompleteUiModel>>(emptyList())
    /**
     * Starts empty; it holds the picked suggestion's title first, then the store search's place
     * address once stores load.
     */
    private val addressTitleState = MutableStateFlow<StringResourceUiModel>(StringResourceUiModel.Empty)
    /**
     * Handle to the latest autocomplete request, kept so that a newer query can cancel it.
     */
    private var placeAutocompleteJob: Job? = null

    // Channel emitting the geocoded places resolved via the use cases
    private val geocodingChannel = Channel<PlaceGeocodingUiModel>()

    // Channel for one-time events like map intent requests (effects)
    private val mapIntentChannel = Channel<String>()

    /**
     * combine emits only once each source has a value; state flows always hold one, so a state is
     * built at once and rebuilt on any change. WhileSubscribed() with no timeout stops combining
     * as soon as the last collector leaves.
     */
    override val viewState: StateFlow<FindInStoreViewState> = combine(
        loadingState,
        errorState,
        storesState,
        placeSuggestionsState,
        addressTitleState,
    ) { isLoading, isError, stores, suggestions, addressTitle ->
        FindInStoreViewState(inAppDispatch, isLoading, isError, addressTitle, stores, suggestions)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = FindInStoreViewState(inAppDispatch),
    )

    /**
     * Every access wraps the same channel, so when several collectors exist each event goes to
     * only one of them, and only once.
     */
    val singleEvents: Flow<String>
        get() = mapIntentChannel.receiveAsFlow()

    /**
     * Suggestions are replaced only on success; a failed lookup leaves the previous list on
     * screen.
     */
    fun getPlaceAutoComplete(request: String) {
        // Cancelling first keeps a slow reply from overwriting a newer one: typing "Pa" then "Par"
        // cancels the "Pa" lookup, so only results for "Par" can land.
        placeAutocompleteJob?.cancel()
        placeAutocompleteJob = viewModelScope.launch {
            // An emptied search box clears the list without calling the use case.
            if (request.isEmpty()) {
                placeSuggestionsState.update { emptyList() }
                return@launch
            }

            getPlaceAutocompleteUseCase.getPlaceAutocomplete(request).onSuccess { suggestions ->
                placeSuggestionsState.value = suggestions.map { item ->
                    PlaceAutocompleteUiModel(
                        id = item.id,
                        title = item.title,
                        description = item.description
                    )
                }
            }
        }
    }

    override fun clearSearch() {
        placeSuggestionsState.value = emptyList()
    }

    /**
     * Each place geocoded by placeId or by location arrives here once; a send waits until this
     * flow is being collected.
     */
    override fun observeStoreLocations(): Flow<PlaceGeocodingUiModel> = geocodingChannel.receiveAsFlow()

    fun getPlaceGeocodingByPlaceId(place: PlaceAutocompleteUiModel) {
        viewModelScope.launch {
            // The title is shown before geocoding runs, so it remains even if that lookup fails.
            addressTitleState.value = StringResourceUiModel.Text(place.title)
            // Only a successful lookup emits; a failure sends nothing, and no stores are fetched
            // for it.
            getPlaceGeocodingByPlaceIdUseCase.run(place.id).onSuccess { geocoding ->
                geocodingChannel.send(geocoding.toPlaceGeocodingUiModel())
            }
        }
    }

    /**
     * The coordinates are passed as a Pair, latitude first.
     */
    fun getPlaceGeocodingByLocation(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            getPlaceGeocodingByLocationUseCase.run(latitude to longitude).onSuccess { geocoding ->
                geocodingChannel.send(geocoding.toPlaceGeocodingUiModel())
            }
        }
    }

    /**
     * Separate calls are not cancelled against each other; each one updates the shared state when
     * it finishes.
     */
    fun getStores(sku: SkuIdUiModel, place: PlaceGeocodingUiModel) {
        viewModelScope.launch {
            // Cleared after the success or failure branch, so the spinner always stops once the
            // request settles.
            loadingState.value = true
            // The flag is forwarded to every store mapping, so each store UI model reflects the
            // Arabic resource locale.
            val isArabic = inAppDispatch.resourceLocale.languageCode == LanguageCode.ARABIC
            
            getProductAvailabilityInStoresUseCase.run(
                param = GetProductAvailabilityInStoreParam(
                    sku = SkuIdUiModel.toSkuId(sku),
                    place = place.toPlaceGeocoding(),
                ),
            ).mapCatching { data ->
                data.map { store ->
                    store.toStoreUiModel(isArabic)
                }
            }.onSuccess { stores ->
                errorState.value = false
                // Replaces the suggestion title with the searched place's address, but only when
                // stores actually load.
                addressTitleState.value = StringResourceUiModel.Text(place.address)
                storesState.value = stores
            }.onFailure {
                // The error flag is set to true here and is reset by a later successful fetch.
                errorState.value = true
            }
            // Reached after both outcomes, since mapCatching turns a throw during mapping into a
            // failure instead of escaping.
            loadingState.value = false
        }
    }

    /**
     * Turns each tracking event into one analytics hit. Every hit uses the screen
     * "productsheet/<sku>" and the action "e-commerce_interaction"; the events differ in label,
     * category and extra properties.
     */
    override fun trackFindInStoreEvent(hit: FindInStoreTrackingUiModel) {
        val analyticsHit = when (hit) {
            is FindInStoreTrackingUiModel.ClickOnCheckAvailabilityEvent -> {
                // This is the only event filed under the "product_area" category; the rest use
                // "popin/locate_in_store".
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "productsheet/${hit.sku}",
                    eventLabel = "locate_in_store",
                    eventCategory = "product_area",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.toSkuId(hit.sku)),
                        ),
                    ),
                )
            }

            is FindInStoreTrackingUiModel.ClickOnUseCurrentLocationEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "productsheet/${hit.sku}",
                    eventLabel = "current_location",
                    eventCategory = "popin/locate_in_store",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.toSkuId(hit.sku)),
                        ),
                    ),
                )
            }

            is FindInStoreTrackingUiModel.ChangeAvailabilityFilterEvent -> {
                // The label records the new checkbox state: availableOnly true gives
                // "product_available", and false gives "product_available_untick".
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "productsheet/${hit.sku}",
                    eventLabel = if (hit.availableOnly) {
                        "product_available"
                    } else {
                        "product_available_untick"
                    },
                    eventCategory = "popin/locate_in_store",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.toSkuId(hit.sku)),
                        ),
                    ),
                )
            }

            is FindInStoreTrackingUiModel.ClickOnUseDrivingDirectionEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "productsheet/${hit.sku}",
                    eventLabel = "driving_directions",
                    eventCategory = "popin/locate_in_store",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.toSkuId(hit.sku)),
                        ),
                    ),
                )
            }

            is FindInStoreTrackingUiModel.ClickOnMoreDetailsEvent -> {
                // Adds the search text and a composite store id: country "FR", city "Paris" and id
                // "42" become "FR::Paris::42".
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "productsheet/${hit.sku}",
                    eventLabel = "store_more_details",
                    eventCategory = "popin/locate_in_store",
                    eventAction = "e-commerce_interaction",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.toSkuId(hit.sku)),
                        ),
                        AdditionalProperty.InternalSearchKeywords(
                            keywords = hit.location,
                        ),
                        AdditionalProperty.StoreId(
                            storeId = listOf(
                                hit.store.address.country,
                                hit.store.address.city,
                                hit.store.id,
                            ).joinToString(separator = "::"),
                        ),
                    ),
                )
            }
        }
        // The when is an expression, so its branches must cover every subtype; each call sends
        // exactly one hit.
        tracker.sendHit(analyticsHit)
    }

    /**
     * Emits a map URI on the single-event channel. It prefers coordinates geocoded from the store
     * address and falls back to a text query centred on the place.
     */
    fun openStoreMap(
        geocoder: Geocoder,
        store: StoreUiModel,
        place: PlaceGeocodingUiModel?
    ) {
        viewModelScope.launch {
            // Typed as Number so that an Int 0 can stand in when there is no place; it then prints
            // as "0" rather than "0.0" in the URI.
            val centerLatitude: Number = place?.centerLatitude ?: 0
            val centerLongitude: Number = place?.centerLongitude ?: 0

            // Get lat and long based on the address name, restricted to the place's bounding box.
            @Suppress("DEPRECATION")
            val geocodedAddress = try {
                // Geocoder lookups block, so this runs on the IO dispatcher. At most one result is
                // asked for, limited to the place's south-west/north-east bounding box.
                withContext(Dispatchers.IO) {
                    // Without a place there is no bounding box, so geocoding is skipped and the
                    // text-query fallback is used.
                    place?.let {
                        geocoder.getFromLocationName(
                            store.address.toString(),
                            1,
                            it.southWestLatitude,
                            it.southWestLongitude,
                            it.northEastLatitude,
                            it.northEastLongitude,
                        )?.firstOrNull()
                    }
                }
            } catch (e: CancellationException) {
                // Propagate cancellation
                throw e
            } catch (e: Throwable) {
                // Any geocoder failure, such as a missing backend or an I/O error, yields a null
                // address, so the text-query fallback is used.
                null
            }

            // The URI is sent from the main dispatcher; because the channel is a rendezvous, this
            // send waits until a single-event collector receives it.
            withContext(Dispatchers.Main) {
                // Calculate the destination address based on the geocoded address.
                val (latitude, longitude, destinationAddress) = if (geocodedAddress != null) {
                    // Both branches are URI-encoded. The encoded form "lat,lng(name)"
                    // pins the exact coordinates and labels the pin with the store name.
                    Triple(
                        geocodedAddress.latitude,
                        geocodedAddress.longitude,
                        Uri.encode("${geocodedAddress.latitude},${geocodedAddress.longitude}(${store.name})"),
                    )
                } else {
                    // Example: with a place centred at 48.85, 2.35 whose geocoding failed, the
                    // result is "geo:48.85,2.35?q=" followed by the encoded "name, address" text.
                    Triple(
                        centerLatitude,
                        centerLongitude,
                        Uri.encode("${store.name}, ${store.address}"),
                    )
                }

                // The URI uses the "geo:" scheme, with q carrying either an encoded
                // "lat,lng(label)" pin or an encoded "name, address" query. When geocoding fails and
                // no place was given, the query falls back to geo:0,0 so the map app searches by
                // the store text alone.
                mapIntentChannel.send("geo:$latitude,$longitude?q=$destinationAddress")
            }
        }
    }

    /**
     * Exposes the same channel-backed flow as singleEvents, so map URIs come out here.
     */
    override fun observeSingleEvents(): Flow<String> = singleEvents

    /**
     * Every keystroke restarts autocomplete and cancels the lookup still in flight.
     */
    override fun onSearchQueryChanged(query: String) = getPlaceAutoComplete(query)

    /**
     * Geocodes the chosen suggestion; its result comes out of observeStoreLocations.
     */
    override fun onPlaceAutocompleteSelected(place: PlaceAutocompleteUiModel) = getPlaceGeocodingByPlaceId(place)

    /**
     * Geocodes device coordinates; the result takes the same channel path as a picked suggestion.
     */
    override fun onUserLocationChanged(latitude: Double, longitude: Double) =
        getPlaceGeocodingByLocation(latitude, longitude)

    // The sheet passes the product's SKU with each geocoded place: the stores around it are fetched.
    override fun onPlaceGeocoded(query: String, geocode: PlaceGeocodingUiModel) = getStores(SkuIdUiModel(query), geocode)

    /**
     * Despite its name, this only opens the map, using the user's geocode as the bounding place
     * for the store lookup.
     */
    override fun updateStoreDistance(geocoder: Geocoder, store: StoreUiModel, userGeocode: PlaceGeocodingUiModel) =
        openStoreMap(geocoder, store, userGeocode)
}

/*
 * Shows a find-in-store screen for one product by wiring a view model's state and event streams to
 * a store-search component and to a second modal sheet, which is either a place search or a
 * location-permission prompt. Two effects collect from the view model. One takes each geocoded
 * place, stores it and searches stores for the chosen variation's SKU, or for the product SKU if
 * no variation is chosen. The other sends each map URL to the caller. Local state holds the chosen
 * variation, the last geocoded place and which second sheet to draw. Callbacks set the sheet kind
 * before calling show, so the `when` below draws the right content.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.bottomsheet

import android.location.Geocoder
import android.location.Location
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.pdp.FindInStoreBottomSheet
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreComponent
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

/**
 * checkUserLocation gets two lambdas: a success one that passes the coordinates to the view model,
 * and a failure one that opens the permission sheet.
 */
@Composable
public fun FindInStoreBottomSheet(
    viewModel: FindInStoreViewModel,
    productSku: String,
    productName: String,
    productImageUrl: String,
    background: ProductBackground?,
    initialVariation: VariationUiModel?,
    variations: Pair<VariationType, List<VariationUiModel>>?,
    isAvailable: Boolean,
    storePhone: String?,
    openStorePhoneCall: (String) -> Unit,
    redirectToMap: (String) -> Unit,
    checkUserLocation: (locationGranted: (Location) -> Unit, onPermissionProblem: () -> Unit) -> Unit,
    onLocationPermissionButtonClick: () -> Unit,
) {
    // collectAsState recomposes this screen whenever the view model's state flow emits.
    val viewState by viewModel.viewState.collectAsState()
    val modalBottomSheetState = rememberLVModalBottomSheetState()
    // Says which second sheet to draw. It is null until a callback picks one.
    var bottomSheetState by remember { mutableStateOf<FindInStoreBottomSheet?>(null) }
    // Seeded from initialVariation only on first composition. Later changes to that parameter do
    // not reset the user's pick.
    var selectedVariation by remember { mutableStateOf(initialVariation) }
    val context = LocalContext.current
    // Last geocoded place. It is passed to later view-model calls, which are skipped before any
    // place arrives.
    var placeUiState by remember { mutableStateOf<PlaceGeocodingUiModel?>(null) }

    // Runs once for as long as this composable stays in composition. placeUiState is set before
    // the view model is told, so callbacks reading it see the new place.
    LaunchedEffect(Unit) {
        viewModel.observeStoreLocations().collectLatest { place ->
            placeUiState = place
            // The SKU is read when each place arrives. If a variation with SKU id "B" is picked,
            // later places are searched for "B". With no variation, productSku is used.
            viewModel.onPlaceGeocoded(selectedVariation?.sku?.id ?: productSku, place)
        }
    }
    LaunchedEffect(Unit) {
        // Each URL the view model emits is passed unchanged to redirectToMap.
        viewModel.observeSingleEvents().collectLatest { mapUrl ->
            redirectToMap(mapUrl)
        }
    }

    // The header's SKU and image come from the chosen variation and fall back to the product's own
    // values when none is chosen.
    FindInStoreComponent(
        modifier = Modifier.fillMaxHeight(fraction = 0.9f),
        viewState = viewState,
        sku = selectedVariation?.sku ?: SkuIdUiModel(productSku),
        productName = productName,
        productImageUrl = selectedVariation?.iconUrl ?: productImageUrl,
        productBackground = background,
        selectedVariation = selectedVariation,
        locationText = viewState.locationText.resolve(context),
        isGeolocationEnabled = isAvailable,
        storeNumber = storePhone,
        colorVariations = variations,
        onSearchStoreClick = remember(checkUserLocation, viewModel, productSku, modalBottomSheetState) {
            {
                // On success only the latitude and longitude reach the view model. The Location
                // object is not kept here.
                checkUserLocation(
                    { location ->
                        viewModel.onUserLocationChanged(location.latitude, location.longitude)
                    },
                    {
                        // The sheet is hidden first, its content is switched and then it is shown
                        // again. This way an open search sheet is replaced by the permission
                        // prompt.
                        modalBottomSheetState.hide()
                        bottomSheetState = FindInStoreBottomSheet.LocationBottomSheet
                        modalBottomSheetState.show()
                    }
                )
            }
        },
        onCallStoreClicked = openStorePhoneCall,
        onClose = remember(viewModel, productSku, context, viewState) {
            {
                // Keyed on viewState so the lambda is rebuilt whenever the state changes; closing
                // forgets the places suggested.
                viewModel.clearSearch()
            }
        },
        onChooseOtherLocation = remember(
            viewModel,
            productSku,
            context,
            viewState
        ) {
            { store ->
                // The store's way from the place searched opens in a map.
                placeUiState?.let { viewModel.updateStoreDistance(Geocoder(context), store, it) }
            }
        },
        onSearchForDifferentVariationWithSameSize = remember(viewModel, productSku) {
            { variation: VariationUiModel ->
                placeUiState?.let { viewModel.onPlaceGeocoded(variation.sku.id, it) }
            }
        },
        onSearchPlaceClick = remember(modalBottomSheetState) {
            {
                // The kind is set before show, so the `when` below picks the search sheet as soon
                // as the sheet is composed.
                bottomSheetState = FindInStoreBottomSheet.SearchPlace
                modalBottomSheetState.show()
            }
        },
        onVariationClick = remember(
            viewModel,
            modalBottomSheetState
        ) {
            { variation: VariationUiModel ->
                selectedVariation = variation
                // The selection is updated first so the header switches at once; the stores
                // around the same place are then searched for the variation.
                placeUiState?.let { viewModel.onPlaceGeocoded(variation.sku.id, it) }
                // Any open second sheet is closed once the new variation is stored and its search
                // has been requested.
                modalBottomSheetState.hide()
            }
        }
    )

    // The sheet is composed only while its state says it should be shown. The `when` inside reads
    // bottomSheetState on each recomposition.
    if (modalBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            modifier = Modifier,
            sheetState = modalBottomSheetState
        ) {
            // Every show call above sets bottomSheetState first. The else branch therefore only
            // covers the initial null, which draws an empty sheet.
            when (bottomSheetState) {
                FindInStoreBottomSheet.SearchPlace -> {
                    // This sheet reads the same viewState as the main component, so query results
                    // appear as the view model updates that state.
                    FindInStoreSearchBottomSheet(
                        modifier = Modifier.fillMaxHeight(fraction = 0.9f),
                        viewState = viewState,
                        onSearchQueryChange = remember(viewModel) {
                            { query -> viewModel.onSearchQueryChanged(query) }
                        },
                        onPlaceSelected = remember(viewModel, modalBottomSheetState) {
                            { place ->
                                viewModel.onPlaceAutocompleteSelected(place)
                                // The chosen place goes to the view model before the sheet closes.
                                // The search then continues without this sheet.
                                modalBottomSheetState.hide()
                            }
                        },
                        onSearchBarBackClicked =
                        remember(modalBottomSheetState) {
                            { modalBottomSheetState.hide() }
                        }
                    )
                }

                FindInStoreBottomSheet.LocationBottomSheet -> {
                    // The prompt has one button, and its action is left entirely to the caller.
                    LVGenericBottomSheetContent(
                        title = stringResource(CoreR.string.inapp_notification_title),
                        description = stringResource(CoreR.string.find_in_store_access_required),
                        primaryButtonText = stringResource(CoreR.string.cta_open_settings),
                        onPrimaryButtonClick = onLocationPermissionButtonClick
                    )
                }

                else -> {}
            }
        }
    }
}

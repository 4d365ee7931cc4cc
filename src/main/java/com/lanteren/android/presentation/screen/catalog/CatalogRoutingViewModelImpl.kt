/*
 * Decides once, while the view model is constructed, whether the catalog entry shows the plain
 * catalog or store mode. It reads the launch mode and rms code from the navigation route held in
 * the saved state. New store-mode launches from a deeplink or a QR code scan open store mode
 * directly. A possibly ongoing session is checked for validity and disabled if expired. The result
 * is published on a state flow that this class sets only in its init block.
 */
package com.lanteren.android.presentation.screen.catalog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class CatalogRoutingViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    isStoreModeStillValidUseCase: IsStoreModeStillValidUseCase,
    disableStoreModeUseCase: DisableStoreModeUseCase,
) : ViewModel(), CatalogRoutingViewModel {

    override val catalogRoutingState = MutableStateFlow<CatalogRoutingState>(CatalogRoutingState.Catalog)

    init {
        val route = savedStateHandle.toRoute<CatalogRoute>()

        when(route.storeModeLaunchMode) {
            StoreModeLaunchMode.NEW_FROM_DEEPLINK ->
                catalogRoutingState.value = CatalogRoutingState.StoreMode(isOnGoing = false)
            StoreModeLaunchMode.NEW_FROM_QRCODE_SCAN ->
                catalogRoutingState.value = CatalogRoutingState.StoreMode(isOnGoing = false)
            StoreModeLaunchMode.MAYBE_ONGOING_SESSION -> {
                // Validity is only checked when the route carries an rms code; without one the
                // catalog is shown.
                if (route.rmsCode != null) {
                    val isStillValid = isStoreModeStillValidUseCase()
                    // An expired session is turned off before falling back to the catalog
                    if(!isStillValid) disableStoreModeUseCase()
                    catalogRoutingState.value = if(isStillValid) {
                        CatalogRoutingState.StoreMode(isOnGoing = true)
                    } else {
                        CatalogRoutingState.Catalog
                    }
                } else {
                    catalogRoutingState.value = CatalogRoutingState.Catalog
                }
            }
            // A route with no launch mode shows the catalog.
            null ->
                catalogRoutingState.value = CatalogRoutingState.Catalog
        }
    }
}

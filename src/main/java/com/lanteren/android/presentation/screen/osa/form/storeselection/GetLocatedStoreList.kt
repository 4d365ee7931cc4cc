/*
 * Looks up stores near a geocoded place and puts the mapped results in locatedStores. On failure
 * it shows the error message, calls refresh and logs; isLoading is cleared afterwards on either
 * path.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.location.toPlaceGeocoding
import com.lanteren.android.presentation.model.storelocator.toStoreUiModel
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.flow.update

internal suspend fun OsaLocationFormViewModelImpl.getLocatedStoreList(
    placeModel: PlaceGeocodingUiModel
) {
    isLoading.update { true }
    storeRepository.fetchStores(place = placeModel.toPlaceGeocoding())
        .mapCatching { storeList -> storeList.map { it.toStoreUiModel(false) } }
        .onSuccess { storeList ->
            locatedStores.value = storeList
        }.onFailure { error ->
            showError(error.message.orEmpty())
            refresh()
            LegacyLogger.logSafeE("OsaLocationFormViewModelImpl", "Unable to retrieve the store list", error)
        }
    isLoading.value = false
}

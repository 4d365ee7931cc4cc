/*
 * Holds the state of the find-in-store screen. Only inAppDispatch must be supplied; the other
 * fields default to an idle, empty state. isLoading and isError are separate flags that the class
 * does not keep mutually exclusive.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

data class FindInStoreViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val locationText: StringResourceUiModel = StringResourceUiModel.Empty,
    val storeList: List<StoreUiModel> = emptyList(),
    val placeList: List<PlaceAutocompleteUiModel> = emptyList()
)

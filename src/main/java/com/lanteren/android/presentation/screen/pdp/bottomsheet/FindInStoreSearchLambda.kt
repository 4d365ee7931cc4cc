/*
 * Builds a find-in-store view state from the mock dispatch data and one sample autocomplete place,
 * then draws the search bottom sheet with it and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState

object FindInStoreSearchLambda {
    val instance = @Composable {
        // The state is created directly in the lambda and is not remembered, so each recomposition
        // builds a new instance.
        val viewState = FindInStoreViewState(
            inAppDispatch = inAppDispatchMock,
            storeList = listOf(PlaceAutocompleteUiModel("Place id", "Place title", "Place description")),
        )
        FindInStoreSearchBottomSheet(
            onLocationTextFieldChanged = {},
            viewState = viewState,
            onBackInStockClick = {},
            onClickFindCloseGeoloc = {},
        )
    }
}

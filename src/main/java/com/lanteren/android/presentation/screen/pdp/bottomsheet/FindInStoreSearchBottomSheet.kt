package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStorePlace
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The content of the find in store bottom sheet. The content is without the drag handle.
 *
 * @param modifier The modifier to apply to the [Column].
 * @param viewState The state whose place list is shown in the list of this bottom sheet.
 * @param onSearchQueryChange The event triggered when the [LVSearchBar] value is changed.
 * @param onPlaceSelected The event triggered when clicking on one place within the list.
 * @param onSearchBarBackClicked The event triggered when clicking on the return button of the search bar.
 */
@Composable
fun FindInStoreSearchBottomSheet(
    modifier: Modifier = Modifier,
    viewState: FindInStoreViewState,
    onSearchQueryChange: (query: String) -> Unit,
    onPlaceSelected: (place: PlaceAutocompleteUiModel) -> Unit,
    onSearchBarBackClicked: () -> Unit,
    ) {
    val requester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the sheet first enters composition and not on
    // later recompositions; the search bar opens ready for typing.
    LaunchedEffect(Unit) { requester.requestFocus() }
    // Null means nothing has been typed yet; the search bar gets an empty string in that case. The
    // query lives only in this composable and is lost if it leaves composition.
    var query : String? by remember { mutableStateOf(null) }
    // The sheet has no drag handle of its own; the host supplies it above this column.
    Column(
        modifier = modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Search bar
        LVSearchBar(
            value = query ?: "",
            onValueChange = { newQuery ->
                query = newQuery
                onSearchQueryChange(newQuery)
            },
            onSearch = {},
            hint = stringResource(CoreR.string.availability_in_store_hint),
            onIconClicked = onSearchBarBackClicked,
            showClear = true,
            modifier = Modifier.focusRequester(requester)
        )

        // Store List, its height bounded by the screen's as the sheet's content scrolls
        LazyColumn(Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)){
            // The list is driven entirely by viewState.placeList; typing only reports the query
            // upward, so results change when the caller supplies a new state. An empty list shows
            // no rows and no dividers.
            itemsIndexed(
                items = viewState.placeList
            ) { index, place ->
                FindInStorePlace(place = place, onPlaceSelected = { onPlaceSelected(place) })
                // Add a divider except for the last item
                if (index < viewState.placeList.size -1) {
                    // Only drawn when index < size - 1, so with three places dividers follow rows
                    // 0 and 1 but not row 2, and a single place gets none.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                horizontal = LVAppDalteTiaTheme.spacings.spacing16
                            ),
                        thickness = LVAppDalteTiaTheme.dimens.dimens1,
                        color = LVAppDalteTiaTheme.borderThinColor()
                    )
                }
            }

        }
    }
}

/**
 * Uses a default FindInStoreViewState, so the preview shows the search bar with whatever place
 * list that default holds.
 */
@Preview
@Composable
private fun FindInStoreSearchBottomSheetPreview() {
    LVAppDalteTiaTheme {
        FindInStoreSearchBottomSheet(
            viewState = FindInStoreViewState(inAppDispatchMock),
            onSearchQueryChange = {},
            onPlaceSelected = {},
            onSearchBarBackClicked = {}
        )
    }
}

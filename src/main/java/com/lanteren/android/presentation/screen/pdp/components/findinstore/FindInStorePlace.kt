package com.lanteren.android.presentation.screen.pdp.components.findinstore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceItem

/**
 * One place suggested for the search of the find-in-store sheet: its title over its description;
 * a tap picks it.
 */
@Composable
fun FindInStorePlace(
    modifier: Modifier = Modifier,
    place: PlaceAutocompleteUiModel,
    onPlaceSelected: () -> Unit,
) {
    ReinsuranceItem(
        modifier = modifier.withSemanticsId("findInStore_place_view"),
        title = place.title,
        subtitle = place.description,
        onClick = onPlaceSelected,
    )
}

/*
 * Draws the second-level catalog bottom sheet content with no filters selected and with empty
 * callbacks for filter selection and apply.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

object CatalogL2BottomSheetContentComposableSingletons {

    val bottomSheetLambda: @Composable () -> Unit = {
        val lazyListState = rememberLazyListState()
        CatalogL2BottomSheetContent(
            listState = lazyListState,
            filtersSelected = emptyList(),
            onFilterSelected = { },
            onApplyFilter = { }
        )
    }
}

/*
 * Fills a column-scoped bottom sheet with the product filter content and hands through the filter
 * view state and callbacks. Closing first asks sheetState to hide the sheet and then calls
 * onClose.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContent
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState

internal class PLPScreenLambda10_4(
    private val productFilterState: ProductFilterViewState,
    private val contentFunction: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val onApply: (Map<String, Set<String>>, SortOrder) -> Unit,
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit,
    private val sheetState: LVModalBottomSheetState,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // contentFunction takes five untyped arguments and goes through unchanged as
        // onSuccessRefinement. It is separate from onApply, which receives the selected filter
        // values by key and the sort order.
        ProductFilterBottomSheetContent(
            viewState = productFilterState,
            onSuccessRefinement = contentFunction,
            onApply = onApply,
            onDismiss = onDismiss,
            onClose = {
                sheetState.hide()
                onClose()
            }
        )
    }
}

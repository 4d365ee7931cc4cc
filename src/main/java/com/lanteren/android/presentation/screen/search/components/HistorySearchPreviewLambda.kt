/*
 * Holds one preview lambda that renders HistorySearchComposable from a shared mock item, with a
 * click handler that does nothing.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.search.mocks.historySearchItemMock

internal object HistorySearchPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        HistorySearchComposable(
            item = historySearchItemMock,
            onHistoryResearchClicked = {}
        )
    }
}

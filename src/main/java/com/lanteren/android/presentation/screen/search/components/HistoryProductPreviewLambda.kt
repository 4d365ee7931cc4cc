/*
 * Holds one preview lambda that renders HistoryProductComposable from a shared mock item, with a
 * click handler that does nothing.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.search.mocks.historyProductItemMock

internal object HistoryProductPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        HistoryProductComposable(
            item = historyProductItemMock,
            onHistoryProductClicked = {}
        )
    }
}

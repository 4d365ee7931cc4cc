/*
 * Marks a composable as one row of a single-column collection so accessibility services can
 * announce its position in the list.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

internal class CollectionItemSemantics(
    private val index: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        with(properties) {
            // For example, index 3 becomes row 3, column 0, with each span covering one cell.
            collectionItemInfo = CollectionItemInfo(
                rowIndex = index,
                rowSpan = 1,
                columnIndex = 0,
                columnSpan = 1
            )
        }
    }
}

/*
 * Builds a lazy list's content: invoking it with a LazyListScope adds two items that share one
 * mutable list state.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class LazyRowBuilder(private val list: MutableState<List<Int>>) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            FlowerLoaderLeadingItem(list)
        }

        // Added after the leading item, so it comes second in the row.
        scope.item {
            FlowerLoaderTrailingItem(list)
        }

    }
}

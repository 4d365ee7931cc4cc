/*
 * Suspend effect that picks a default L3 category for a known L1 and L2 pair by passing the fixed
 * ids and the list's first entry to onSelected.
 */
package com.lanteren.android.presentation.screen.catalog.components

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import kotlinx.coroutines.CoroutineScope

class CategoryDetailsEffect(
    private val onSelected: (l1Id: String, l2Id: String, l3Id: String, l3Title: String) -> Unit,
    private val l1Id: String,
    private val l2Id: String,
    private val list: List<CategoryL3UiModel>,
) : suspend (CoroutineScope) -> Unit {

    // Reports the first L3 category, or empty values when the list is empty.
    override suspend fun invoke(p1: CoroutineScope) {
        // With a list [A, B], onSelected receives l1Id, l2Id, A's id and A's title; B and later
        // entries are never reported.
        list.firstOrNull().let { firstL3Item ->
            onSelected(
                l1Id,
                l2Id,
                firstL3Item?.id.orEmpty(),
                firstL3Item?.title.orEmpty(),
            )
        }
    }
}

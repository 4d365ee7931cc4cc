/*
 * Picks one lambda body by kind and uses the captured items list in one of three ways. It can size
 * accessibility CollectionInfo on a semantics receiver, be handed to a view callback, or be the
 * list a form field's section type is tested against. The CollectionInfo branches describe the
 * list either as one row of items.size columns or as one column of items.size rows. items is read
 * on each call, so the counts are the list's size at that moment, and an empty list gives a zero
 * count.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.isTraversalGroup
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesView
import com.lanteren.android.presentation.screen.connectivity.lightup.common.scan.LightUpScanView
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel

class ListSemanticsFunction(
    val items: List<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                p1 as SemanticsPropertyReceiver
                // Describes a single horizontal row: with 4 items this is CollectionInfo(rowCount
                // = 1, columnCount = 4).
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            1 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            // The unchecked cast only holds if items matches the element type that
            // showFaqCategories declares. A mismatch surfaces later, where an element is read.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as FaqCategoriesView).showFaqCategories(items as List<Nothing>)
            }

            3 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            4 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
                // Besides the row info, marks the node as a traversal group, so accessibility
                // traversal visits its children together before moving on.
                p1.isTraversalGroup = true
            }

            5 ->
                (p1 as FormFieldGenericUiModel).sectionType in items

            6 ->
                (p1 as FormFieldGenericUiModel).sectionType in items

            7 -> {
                p1 as SemanticsPropertyReceiver
                // Describes a vertical list: 3 items give CollectionInfo(rowCount = 3, columnCount
                // = 1).
                p1.collectionInfo = CollectionInfo(
                    rowCount = items.size,
                    columnCount = 1
                )
            }

            8 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = items.size,
                    columnCount = 1
                )
            }

            9 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = items.size,
                    columnCount = 1
                )
            }

            10 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            11 -> {
                // Same unchecked pattern as the FAQ branch: the element type is not checked here,
                // only where the receiver reads elements.
                @Suppress("UNCHECKED_CAST")
                (p1 as LightUpScanView).onLightUpPairedObjectListReceived(
                    items as List<Nothing>
                )
            }

            12 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            13 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = items.size,
                    columnCount = 1
                )
            }

            14 -> {
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }

            else -> {
                // Every kind above 14 and every negative kind lands here and is described as a
                // single row.
                p1 as SemanticsPropertyReceiver
                p1.collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = items.size
                )
            }
        }
}

/*
 * Draws a full-width accent-colored bar with one centered cell per list element, and hands each
 * cell to a caller lambda that runs against a shared scope object. The lambda gets the element's
 * position and value, and through the scope it can call LVNavBarItem, which renders a single-line
 * label. When the passed index is above zero, a small raised number showing that index follows the
 * label. Accessibility semantics describe the bar as a one-row grid with one column per element. A
 * showroom view and preview render four sample labels.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * LVNavBar (LVNavBar) composable engine.
 * Defines a navigation bar. Use the scope provider's LVNavBarItem to draw textual content.
 * @param modifier Specifies the [Modifier] of the view.
 * @param items The items contract list used by the scope provider (e.g., String list, integer indices).
 * @param content The nested content lambda. Emits the text label / tab representation.
 */
@Composable
fun <T> LVNavBar(
    modifier: Modifier = Modifier,
    items: List<T>,
    content: @Composable LVNavBarScope.(index: Int, item: T) -> Unit = { _, _ -> },
) {
    // The collectionInfo column count follows items.size, so an empty list yields zero columns and
    // no cells. SpaceBetween pins the first cell to the start edge and the last to the end edge,
    // and spreads any leftover width between cells.
    Row(
        modifier =
            modifier
                .background(LVAppDalteTiaTheme.accentColor)
                .fillMaxWidth()
                .selectableGroup()
                .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = items.size) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Each cell sizes to its content's maximum intrinsic width but never below 44dp. Its
        // columnIndex matches its list position, so accessibility order follows list order.
        items.forEachIndexed { index, item ->
            Box(
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .widthIn(min = 44.dp)
                        .semantics { collectionItemInfo = CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1) },
                contentAlignment = Alignment.Center,
            ) {
                // The same singleton scope serves every cell, so per-cell data reaches the content
                // only through the index and item arguments.
                LVNavBarScopeInstance.content(index, item)
            }
        }
    }
}

/** Singleton scope instance used by [LVNavBar]. */
internal object LVNavBarScopeInstance : LVNavBarScope {
    @Composable
    override fun LVNavBarItem(
        title: String,
        index: Int,
    ) {
        // The index becomes the badge value.
        LVNavBarIconTextual(index, title)
    }
}

/** Provides the textual content inside a nav bar cell, with a count badge when [index] is positive. */
@Composable
private fun LVNavBarIconTextual(
    index: Int,
    label: String,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = label,
            style = LVAppDalteTiaTheme.typography.labelSMedium,
            textAlign = TextAlign.Center,
            color = LVAppDalteTiaTheme.invertContentIntenseColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Index zero or any negative index shows the label alone.
        if (index > 0) {
            // The offset shifts the number 3dp right and 4dp up without changing its measured
            // size.
            Text(
                text = "$index",
                style = LVAppDalteTiaTheme.typography.labelXSMedium,
                modifier = Modifier.offset(x = 3.dp, y = (-4).dp),
                color = LVAppDalteTiaTheme.invertContentIntenseColor,
            )
        }
    }
}

@Composable
fun LVNavBarShowRoomView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The content calls LVNavBarIconTextual directly, which matches what LVNavBarItem draws.
        // For example, "Home" at index 0 shows no badge, while "Cart" at index 2 shows "Cart" with
        // "2".
        LVNavBar(
            modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            items = listOf("Home", "Search", "Cart", "Profile"),
        ) { index, item ->
            LVNavBarIconTextual(index, item)
        }
    }
}

/**
 * The showroom is wrapped in LVAppDalteTiaTheme, whose typography, spacing and color values the
 * bar reads.
 */
@Preview
@Composable
private fun LVNavBarShowroomPreview() {
    LVAppDalteTiaTheme {
        LVNavBarShowRoomView()
    }
}

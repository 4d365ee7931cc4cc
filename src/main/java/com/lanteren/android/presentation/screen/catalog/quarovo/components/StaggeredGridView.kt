/*
 * Shows one theme's products in a scrollable two-column grid, with a full-width header above and a
 * full-width scroll indicator below. The caller owns the grid's scroll state, and a keyed effect
 * sends it back to the top each time the theme id changes. The header text and the indicator take
 * their colour from getAccessibleTextColor applied to the theme's background colour. Product items
 * are shifted to give the staggered look, and every click and animation callback is passed
 * straight through to StaggeredGridItem.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.catalog.quarovo.helper.getAccessibleTextColor
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

/**
 * bottomInset and topPadding are raw Float values rather than Dp; bottomInset goes into the
 * content padding after a density conversion and also becomes the indicator's scrollOffset, and
 * topPadding becomes its scrollLimit. spacing is used as the alpha of both the grid and each item.
 */
@Composable
internal fun StaggeredGridView(
    modifier: Modifier = Modifier,
    state: LazyGridState,
    currentTheme: QuaroVoThemeUiModel,
    spacing: Float,
    extraBottom: Dp,
    bottomInset: Float,
    topPadding: Float,
    userScrollEnabled: Boolean,
    enabled: Boolean,
    onUpdateWishlistStatusClicked: (SkuIdUiModel, TrackingClickType) -> Unit,
    onWishlistAnimationUpdated: (QuaroVoThemeItemUiModel, Boolean) -> Unit,
    onProductClicked: (ProductShortUiModel, Boolean) -> Unit,
) {
    // Needed to turn the pixel-valued bottomInset into Dp for the content padding.
    val density = LocalDensity.current
    val id = currentTheme.id
    // Reset the scroll position whenever the displayed theme changes
    LaunchedEffect(id) {
        // The effect is keyed on id alone, so other changes to the theme object do not reset the
        // scroll position; it also runs once on first composition. Item 0 is the header, so the
        // reset shows the title.
        state.requestScrollToItem(0)
    }
    // The bottom content padding is spacing16 plus extraBottom plus the converted inset; for
    // example, bottomInset 100f at density 2 adds 50.dp, so the last row can scroll clear of
    // whatever overlays the bottom.
    LazyVerticalGrid(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing8)
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
            .alpha(spacing),
        state = state,
        contentPadding =
            PaddingValues(
                bottom = LVAppDalteTiaTheme.spacings.spacing16 + extraBottom + with(density) { bottomInset.toDp() },
            ),
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        userScrollEnabled = userScrollEnabled,
    ) {
        // Spanning maxLineSpan makes the header fill both columns, so the first product row starts
        // on a fresh line.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing32,
                            vertical = LVAppDalteTiaTheme.spacings.spacing48,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null title or description is simply skipped; if both are null, the column
                // still takes its 48 vertical padding on each side.
                currentTheme.title?.let {
                    Text(
                        modifier =
                            Modifier
                                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
                                .withSemanticsId("quaroVo_staggeredGridTitle_text"),
                        text = it,
                        color = Color(getAccessibleTextColor(currentTheme.backgroundColor)),
                        textAlign = TextAlign.Center,
                        style = LVAppDalteTiaTheme.typography.displayM,
                    )
                }
                currentTheme.description?.let {
                    Text(
                        modifier =
                            Modifier.withSemanticsId("quaroVo_staggeredGridDescription_text"),
                        text = it,
                        color = Color(getAccessibleTextColor(currentTheme.backgroundColor)),
                        textAlign = TextAlign.Center,
                        style = LVAppDalteTiaTheme.typography.labelMRegular,
                    )
                }
            }
        }

        // index counts within currentTheme.items, not the grid, because the header is a separate
        // item. With two fixed columns, even indexes fall in the left column and odd ones in the
        // right, so index 3 is a right-hand item shifted down by dimens40. offset moves only the
        // drawing, not the measured row height.
        itemsIndexed(items = currentTheme.items) { index, item ->
            // Items at odd indexes are shifted down to create the staggered layout
            val itemModifier =
                Modifier
                    .conditional(index % 2 != 0) {
                        Modifier.offset(
                            y = LVAppDalteTiaTheme.dimens.dimens40,
                        )
                    }.withSemanticsId("quaroVo_staggeredItem_$index")
            // enabled is passed on as isEnabled, and the three callbacks are forwarded without
            // change.
            StaggeredGridItem(
                modifier = itemModifier,
                quaroVoThemeItem = item,
                alpha = spacing,
                isEnabled = enabled,
                onUpdateWishlistClicked = onUpdateWishlistStatusClicked,
                onWishlistAnimationUpdated = onWishlistAnimationUpdated,
                onProductClicked = onProductClicked,
            )
        }

        // The footer also spans both columns. isProgressOnly is true whenever the theme has a
        // non-null nextPage.
        item(span = { GridItemSpan(maxLineSpan) }) {
            BottomScrollIndication(
                isProgressOnly = currentTheme.nextPage != null,
                color = Color(getAccessibleTextColor(currentTheme.backgroundColor)),
                scrollOffset = bottomInset,
                scrollLimit = topPadding,
            )
        }
    }
}

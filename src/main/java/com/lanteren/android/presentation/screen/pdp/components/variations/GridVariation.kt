/*
 * Shows product variations as a scrolling grid with three columns. Each cell is an image chip
 * drawn over a background drawable, followed by a name label and, when compact, a stock dot.
 * GridVariation works out each cell's accessibility semantics (click action, selected state and
 * grid position) and passes the selection flag and click callback down to GridItem. A tap on the
 * chip and the accessibility click action both call the same onVarianceClick with that cell's
 * variation. The nested-scroll interop connection lets the grid take part in scrolling with a
 * view-based parent.
 */
package com.lanteren.android.presentation.screen.pdp.components.variations

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIcon
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChip
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun GridVariation(
    modifier: Modifier = Modifier,
    variances: List<VariationUiModel>,
    selectedSku: SkuIdUiModel,
    enabled: Boolean = false,
    onVarianceClick: (VariationUiModel) -> Unit,
    isCompact: Boolean,
    imageRes: Int,
) {
    // Resolved once, outside the lazy item content. The per-item semantics lambda captures it and
    // also uses it as a remember key.
    val alt_selected = stringResource(CoreR.string.alt_selected)

    // Extra bottom space so the last row is not hidden behind the bottom bar
    val bottomSpace = if (enabled) 168.dp else 0.dp
    // Grid rows and columns are also reported to accessibility services, so each item can be
    // announced with its position.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .semantics {
                // Ceiling division by the column count. For example, 7 variations give (7 + 2) / 3
                // = 3 rows, 6 give 8 / 3 = 2, and an empty list gives 0.
                collectionInfo = CollectionInfo(
                    rowCount = (variances.size + 2) / 3,
                    columnCount = 3
                )
            },
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        contentPadding = PaddingValues(
            top = LVAppDalteTiaTheme.spacings.spacing16,
            bottom = bottomSpace,
        ),
        content = {
            variances.forEachIndexed { index, variation ->
                item {
                    // The label is only filled when the layout is compact and availability
                    // explicitly says out of stock. Null availability or an in-stock item gives an
                    // empty string, so the click label then ends in a trailing space.
                    val outOfStockLabel = if (variation.skuAvailability?.inStock == false && isCompact) {
                        stringResource(CoreR.string.alt_out_of_stock)
                    } else {
                        ""
                    }

                    // The lambda is rebuilt only when one of these keys changes. A new selectedSku
                    // or callback therefore refreshes the announced state and action rather than
                    // keeping stale captured values.
                    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(
                        variation,
                        outOfStockLabel,
                        selectedSku,
                        alt_selected,
                        onVarianceClick,
                        index
                    ) {
                        {
                            // Returning true reports the accessibility action as handled once the
                            // variation has been passed to the callback.
                            onClick(label = "${variation.name} $outOfStockLabel") {
                                onVarianceClick(variation)
                                true
                            }
                            // Only the selected cell gets a state description. Unselected cells
                            // carry none rather than an explicit "not selected" text.
                            if (variation.sku == selectedSku) {
                                stateDescription = alt_selected
                            }
                            // Row is index / 3 and column is index % 3, each spanning one cell.
                            // For example, index 4 maps to row 1, column 1.
                            collectionItemInfo = CollectionItemInfo(
                                index / 3,
                                1,
                                index % 3,
                                1
                            )
                        }
                    }
                    // Merging descendants makes the chip, image and label one accessibility node,
                    // which carries the click label and state built above.
                    val semanticsModifier = Modifier.semantics(
                        mergeDescendants = true,
                        properties = semanticsProperties
                    )
                    // Same comparison as the semantics block, so the visual selection and the
                    // announced state agree.
                    val isSelected = variation.sku == selectedSku
                    GridItem(
                        modifier = semanticsModifier,
                        variation = variation,
                        onClick = onVarianceClick,
                        showStockDot = isCompact,
                        selected = isSelected,
                        imageRes = imageRes
                    )
                }
            }
        }
    )
}

@Composable
private fun GridItem(
    modifier: Modifier = Modifier,
    variation: VariationUiModel,
    onClick: (VariationUiModel) -> Unit,
    showStockDot: Boolean,
    selected: Boolean,
    imageRes: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chip is given a focusable modifier with enabled set to false. A tap still reports
        // this cell's variation through onValueChange.
        LVImageChip(
            modifier = Modifier
                .withTestTag("pdp_variationImageItem_view")
                .focusable(enabled = false),
            selected = selected,
            onValueChange = { onClick(variation) },
            content = {
                Box(
                    modifier = Modifier
                        .paint(
                            painter = painterResource(id = imageRes),
                            contentScale = ContentScale.FillBounds
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null iconUrl passes null data. Both the placeholder and the error image
                    // are transparent, so the background drawable stays visible while loading, on
                    // failure or without an icon. The image is sized square from the height
                    // constraint first.
                    ImageLoader(
                        data = variation.iconUrl?.let { ImageData(it) },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .aspectRatio(1F, matchHeightConstraintsFirst = true)
                            .withSemanticsId("pdp_variationBottomSheetItem_image"),
                        placeholder = R.drawable.placeholder_transparent,
                        errorRes = R.drawable.placeholder_transparent
                    )
                }
            }
        )

        Row(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The measurer is remembered so it survives recompositions of this row.
            val textMeasurer = rememberTextMeasurer()
            // Measures the label in this style and converts the pixel height to dp with the
            // current density, so the dot can be aligned against real text height.
            val labelSize = with(LocalDensity.current) {
                textMeasurer.measure(
                    text = variation.name,
                    style = LVAppDalteTiaTheme.typography.labelSRegular,
                ).size.height.toDp()
            }
            val dotSize = LVAppDalteTiaTheme.dimens.dimens8
            // Centers the dot vertically on the first text line
            val offset = (labelSize - dotSize) / 2
            // The dot appears only in compact mode and only when availability is present. Without
            // availability there is no dot even when compact.
            if (showStockDot) {
                variation.skuAvailability?.let { sku ->
                    val color = if (sku.inStock) {
                        // Green marks in stock and red marks out of stock. The red case matches
                        // the out-of-stock label used in the accessibility click text.
                        LVAppDalteTiaTheme.dots.Green
                    } else {
                        LVAppDalteTiaTheme.dots.Red
                    }

                    // The top padding applies the offset computed above. The end padding separates
                    // the dot from the label.
                    LVColorDotIcon(
                        configuration = color,
                        modifier = Modifier.padding(
                            top = offset,
                            end = LVAppDalteTiaTheme.spacings.spacing4
                        ),
                    )
                }
            }
            // Long names wrap to at most two lines and are then ellipsized. The style must match
            // the one measured above, or the dot offset would drift.
            Text(
                text = variation.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                modifier = Modifier.withTestTag("pdp_variationBottomSheetItem_text")
            )
        }
    }
}

/**
 * This preview, like the two below, only wraps an empty theme block and renders no grid content.
 */
@Preview
@Composable
private fun GridItemPreview() {
    LVAppDalteTiaTheme { }
}

@Preview
@Composable
private fun GridItem2LinesPreview() {
    LVAppDalteTiaTheme { }
}

@Preview
@Composable
private fun GridVariationPreview() {
    LVAppDalteTiaTheme { }
}

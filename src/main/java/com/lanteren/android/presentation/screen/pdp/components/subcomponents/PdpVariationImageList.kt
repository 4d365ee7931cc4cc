/*
 * Renders a product-detail variation picker: a header row with a label, followed by a single row
 * of image chips, one per variation. When the current SKU is in the list, the header also shows
 * that variation's name and an optional availability dot. PdpVariationImageList moves the current
 * variation to the front, then uses the screen width to decide between showing every chip and
 * showing a cut-down row that ends in a "+N" chip calling onMoreClick. Each chip built by
 * PdpVarianceImageItem reports its column index and selection to accessibility services, so the
 * row reads as a one-row collection. Taps return the tapped model through onVarianceClick, and
 * which chip is selected depends only on the currentSku passed in.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChip
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChipSize
import com.lanteren.android.presentation.extensions.addAccessibilitySemantics
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Selection is not held here: a chip counts as selected only when its sku equals currentSku, so
 * the caller must pass a new currentSku after onVarianceClick for the highlight to move.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun PdpVariationImageList(
    modifier: Modifier = Modifier,
    label: String,
    currentSku: SkuIdUiModel,
    variationList: List<VariationUiModel>,
    showAvailability: Boolean,
    showOutOfStock: Boolean,
    onVarianceClick: (VariationUiModel) -> Unit,
    onMoreClick: () -> Unit = {},
) {
    // The current variation is always shown first
    val sortedVariations = variationList.toMutableList()
    // Works on a copy, so the caller's list keeps its order. The first variation whose sku matches
    // is moved to index 0, e.g. [A, B, C] with current C becomes [C, A, B]. If nothing matches,
    // the order is left as given.
    sortedVariations.find { it.sku == currentSku }?.let { current ->
        sortedVariations.remove(current)
        sortedVariations.add(0, current)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                modifier =
                    Modifier
                        .withSemanticsId("pdp_variationLabel_text")
                        .semantics { heading() },
                style = LVAppDalteTiaTheme.typography.labelXSMedium,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            )
            // The match is looked up again here. If currentSku is not in the list, the name and
            // dot are skipped and the label stands alone in the header.
            sortedVariations.find { it.sku == currentSku }?.let { selectedVariation ->
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = LVAppDalteTiaTheme.spacings.spacing24),
                    horizontalArrangement =
                        Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The dot needs both showAvailability and non-null skuAvailability. It uses
                    // the success colour when in stock and the error colour otherwise.
                    if (showAvailability) {
                        selectedVariation.skuAvailability?.let { availability ->
                            val availabilityColor =
                                if (availability.inStock) {
                                    LVAppDalteTiaTheme.colors.sem.success
                                } else {
                                    LVAppDalteTiaTheme.colors.sem.error
                                }
                            Canvas(
                                modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens8),
                            ) {
                                // A radius of half the smaller side keeps the circle inside the
                                // square canvas.
                                drawCircle(
                                    color = availabilityColor,
                                    radius = size.minDimension / 2,
                                    center = center,
                                )
                            }
                        }
                    }
                    // The weighted parent row gives this text the width left beside the label, and
                    // long names are cut to one ellipsized line.
                    Text(
                        modifier = Modifier.addAccessibilitySemantics("pdp_selectedVariationValue_text"),
                        text = selectedVariation.name,
                        style = LVAppDalteTiaTheme.typography.labelSRegular,
                        color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // Each variation item is 64dp wide, separated by spacing8
        val availableWidth =
            LocalConfiguration.current.screenWidthDp.dp - LVAppDalteTiaTheme.spacings.spacing32
        // Each slot is counted as a 64dp chip plus one spacing, and toInt truncates. For example,
        // if availableWidth were 328dp and spacing8 were 8dp, then 328 / 72 = 4.55, which gives 4.
        val maxVisibleItems =
            (availableWidth / (64.dp + LVAppDalteTiaTheme.spacings.spacing8)).toInt()

        // Only a strictly larger count switches to the cut-down row; a list exactly equal to
        // maxVisibleItems is shown in full.
        if (sortedVariations.size > maxVisibleItems) {
            val moreButtonSize = LVAppDalteTiaTheme.dimens.dimens48
            // Space for the more chip is taken off first. With the same example and a 48dp button,
            // (328 - 48) / 72 = 3.88, which gives 3. Six variations would then show 3 chips and
            // "+3". Because the current variation was moved first, it stays visible whenever
            // visibleCount is at least 1.
            val visibleCount =
                ((availableWidth - moreButtonSize) / (64.dp + LVAppDalteTiaTheme.spacings.spacing8)).toInt()
            val hiddenCount = sortedVariations.size - visibleCount
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier =
                        Modifier.semantics {
                            // columnCount matches the number of chips taken below, so the column
                            // indices 0 to visibleCount - 1 line up. The more chip is not part of
                            // this collection.
                            collectionInfo = CollectionInfo(rowCount = 1, columnCount = visibleCount)
                        },
                    horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                ) {
                    // The position in the sorted list becomes the chip's accessibility column
                    // index.
                    sortedVariations.take(visibleCount).forEachIndexed { index, variation ->
                        PdpVarianceImageItem(
                            model = variation,
                            index = index,
                            selected = variation.sku == currentSku,
                            showOutOfStock = showOutOfStock,
                            onClick = { onVarianceClick(variation) },
                        )
                    }
                }
                // The weighted box takes whatever width the chips leave over and centres the more
                // chip within it.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    PdpVarianceMoreIndicator(
                        size = moreButtonSize,
                        hiddenCount = hiddenCount,
                        onClick = onMoreClick,
                    )
                }
            }
        } else {
            // All variations fit, so the collection size is simply the list size.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics {
                            collectionInfo =
                                CollectionInfo(rowCount = 1, columnCount = sortedVariations.size)
                        },
                horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
            ) {
                sortedVariations.forEachIndexed { index, variation ->
                    PdpVarianceImageItem(
                        modifier = Modifier.withSemanticsId("pdp_variationImageItem_view"),
                        model = variation,
                        index = index,
                        selected = variation.sku == currentSku,
                        showOutOfStock = showOutOfStock,
                        onClick = { onVarianceClick(variation) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one variation as a small image chip. Its accessibility description carries the name,
 * selection state, out-of-stock wording, a click action and its cell in the row.
 */
@Composable
private fun PdpVarianceImageItem(
    modifier: Modifier = Modifier,
    model: VariationUiModel,
    index: Int,
    selected: Boolean,
    showOutOfStock: Boolean,
    onClick: () -> Unit,
) {
    val selectedAlt = stringResource(CoreR.string.alt_selected)
    // Out-of-stock wording applies only when availability is known and false and showOutOfStock is
    // set; a null skuAvailability is treated as not out of stock.
    val variationLabel =
        if (model.skuAvailability?.inStock == false && showOutOfStock) {
            stringResource(CoreR.string.alt_out_of_stock)
        } else {
            ""
        }

    LVImageChip(
        modifier =
            modifier.addAccessibilitySemantics("pdp_variationImageItem_view") {
                contentDescription = model.name
                this.selected = selected
                // Selected takes priority, so a selected out-of-stock variation is announced only
                // as selected. This matches the dot below, which is hidden while selected.
                stateDescription = if (selected) selectedAlt else variationLabel
                // The accessibility click runs the same callback as a normal tap, and returning
                // true reports the action as handled.
                this.onClick {
                    onClick()
                    true
                }
                // Row index is always 0 because the list is laid out as a single row.
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = index,
                    columnSpan = 1,
                )
            },
        selected = selected,
        size = LVImageChipSize.SMALL,
        onValueChange = { onClick() },
    ) {
        // The default product background is painted under the loaded image, and the image is
        // cropped to fill the chip.
        ImageLoader(
            Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(R.drawable.background_product_default),
                    contentScale = ContentScale.FillBounds,
                ),
            ImageData(model.iconUrl ?: ""),
            ContentScale.Crop,
        )

        // Show out of stock indicator if needed
        if (showOutOfStock && model.skuAvailability?.inStock == false && !selected) {
            // The colour is read during composition because the Canvas draw lambda is a DrawScope,
            // not a composable scope.
            val errorColor = LVAppDalteTiaTheme.colors.sem.error
            // The small error dot sits at the chip's top-end corner, inset by spacing4. It needs
            // the same conditions as the out-of-stock wording, and the chip must also not be
            // selected.
            Canvas(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(LVAppDalteTiaTheme.spacings.spacing4)
                        .size(LVAppDalteTiaTheme.dimens.dimens6),
            ) {
                drawCircle(
                    color = errorColor,
                    radius = size.minDimension / 2,
                    center = center,
                )
            }
        }
    }
}

/**
 * Draws the "+N" chip that stands in for the variations that did not fit. Its size comes from the
 * caller so it matches the width that was reserved for it.
 */
@Composable
private fun PdpVarianceMoreIndicator(
    size: Dp,
    hiddenCount: Int,
    onClick: () -> Unit,
) {
    // hiddenCount is passed as a format argument, so the spoken text includes the number of hidden
    // variations.
    val moreButtonContentDescription =
        stringResource(CoreR.string.alt_show_variations, hiddenCount)
    // The chip is never shown as selected. A tap and the accessibility click both lead to the same
    // onClick.
    LVImageChip(
        modifier =
            Modifier
                .size(size)
                .onSizeChanged {
                }.addAccessibilitySemantics("pdp_variationMore_button") {
                    contentDescription = moreButtonContentDescription
                    this.onClick { onClick.invoke(); true }
                },
        selected = false,
        onValueChange = { onClick() },
    ) {
        // The visible label is the hidden count with a plus sign, e.g. "+3".
        Text(
            text = "+$hiddenCount",
            modifier = Modifier.align(Alignment.Center),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        )
    }
}

// Preview functions
@Preview(showBackground = true)
@Composable
private fun PdpVarianceImageListPreview() {
    // Three sizes with current sku "1", which is already first, so the order does not change. The
    // out-of-stock "35" shows the error dot, and the header shows "34" with an in-stock dot.
    val sizeVariant = listOf(
        VariationUiModel(
            sku = SkuIdUiModel("1"),
            name = "34",
            iconUrl = "https://example.com/34.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = true,
                disclaimer = null,
            ),
        ),
        VariationUiModel(
            sku = SkuIdUiModel("2"),
            name = "35",
            iconUrl = "https://example.com/35.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = false,
                disclaimer = null,
            ),
        ),
        VariationUiModel(
            sku = SkuIdUiModel("3"),
            name = "36",
            iconUrl = "https://example.com/36.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = true,
                disclaimer = null,
            ),
        ),
    )
    LVAppDalteTiaTheme {
        PdpVariationImageList(
            label = "Size",
            currentSku = SkuIdUiModel("1"),
            variationList = sizeVariant,
            showAvailability = true,
            showOutOfStock = true,
            onVarianceClick = { /* Do nothing */ },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PdpVarianceImageListWithoutIndicatorPreview() {
    // Current sku "2" is moved to the front, giving Negro, Limon, Blanco. Both flags are off, so
    // there is no header dot, no out-of-stock dot and no out-of-stock wording.
    val sizeVariant = listOf(
        VariationUiModel(
            sku = SkuIdUiModel("1"),
            name = "Limon",
            iconUrl = "https://example.com/34.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = true,
                disclaimer = null,
            ),
        ),
        VariationUiModel(
            sku = SkuIdUiModel("2"),
            name = "Negro",
            iconUrl = "https://example.com/35.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = false,
                disclaimer = null,
            ),
        ),
        VariationUiModel(
            sku = SkuIdUiModel("3"),
            name = "Blanco",
            iconUrl = "https://example.com/36.jpg",
            skuAvailability = SkuAvailabilityUiModel(
                inStock = true,
                disclaimer = null,
            ),
        ),
    )
    LVAppDalteTiaTheme {
        PdpVariationImageList(
            label = "Size",
            currentSku = SkuIdUiModel("2"),
            variationList = sizeVariant,
            showAvailability = false,
            showOutOfStock = false,
            onVarianceClick = { /* Do nothing */ },
        )
    }
}

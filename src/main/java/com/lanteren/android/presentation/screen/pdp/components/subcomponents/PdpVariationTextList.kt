/*
 * Renders a labelled horizontal row of text buttons, one per product variation, with the variation
 * whose SKU equals currentSku moved to the front and shown as selected. PdpVariationTextList
 * reorders the list, draws a heading label, then lays out a LazyRow in which each entry gets its
 * own accessibility description before PdpVarianceTextItem draws it. PdpVarianceTextItem decides
 * whether a red-dot indicator appears. A tap on the visual button and the accessibility click
 * action both call onVarianceClick with that variation. The row also reports collection info, so
 * assistive technology sees one row with as many columns as there are variations.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.fillWidthOfParent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupIndicator
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.presentation.extensions.clearAndSetSemanticsWithId
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws one variation as a button-group item whose label is the variation name and whose selected
 * state comes from checked.
 */
@Composable
private fun PdpVarianceTextItem(
    modifier: Modifier = Modifier,
    model: VariationUiModel,
    checked: Boolean,
    showOutOfStock: Boolean,
    onClick: () -> Unit,
) {
    LVButtonGroupItem(
        modifier = modifier,
        text = model.name,
        selected = checked,
        indicator = model.skuAvailability?.let {
            // The red dot shows only when the SKU is out of stock, showOutOfStock is on and the
            // item is not selected. When skuAvailability is null, let is skipped and no indicator
            // is shown.
            if (!it.inStock && showOutOfStock && !checked) {
                LVButtonGroupIndicator.RedDot
            } else {
                null
            }
        },
        onClick = { onClick() },
    )
}

/**
 * Preview with two variations whose availability is null, so neither shows an indicator or
 * out-of-stock text.
 */
@Preview(showBackground = true)
@Composable
private fun PdpVarianceTextListPreview() {
    LVAppDalteTiaTheme {
        PdpVariationTextList(
            label = "Black Label",
            currentSku = SkuIdUiModel(""),
            variationList = listOf(
                VariationUiModel(
                    sku = SkuIdUiModel("bbb"),
                    name = "Travel",
                    iconUrl = "imgUrl2",
                    skuAvailability = null,
                ),
                VariationUiModel(
                    sku = SkuIdUiModel("ccc"),
                    name = "Travel1",
                    iconUrl = "imgUrl3",
                    skuAvailability = null,
                ),
            ),
            showOutOfStock = false,
            onVarianceClick = {},
        )
    }
}

@Composable
fun PdpVariationTextList(
    modifier: Modifier = Modifier,
    label: String,
    currentSku: SkuIdUiModel,
    variationList: List<VariationUiModel>,
    showOutOfStock: Boolean,
    onVarianceClick: (VariationUiModel) -> Unit,
) {
    // Resolved here, in composable scope, because the semantics lambdas further down are not
    // composable and cannot call stringResource.
    val selectedDescription = stringResource(CoreR.string.alt_selected)
    // The currently selected variation is shown first
    val sortedVariationList = variationList.toMutableList().apply {
        val moved = find { it.sku == currentSku } ?: return@apply
        remove(moved)
        add(0, moved)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .withSemanticsId("pdp_variationLabel_text")
                .semantics {
                    heading()
                },
            text = label,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelSMedium,
        )

        LazyRow(
            modifier = Modifier
                .fillWidthOfParent(LVAppDalteTiaTheme.spacings.spacing16)
                .semantics {
                    // columnCount uses the sorted list size, which always equals the input size
                    // because the move only reorders.
                    collectionInfo = CollectionInfo(
                        rowCount = 1,
                        columnCount = sortedVariationList.size,
                    )
                },
            contentPadding = PaddingValues(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            horizontalArrangement = Arrangement.spacedBy(
                LVAppDalteTiaTheme.spacings.spacing8,
            ),
        ) {
            // index is the position in the sorted list, so the selected variation reports column
            // 0.
            itemsIndexed(sortedVariationList) { index, itemData ->
                val outOfStockText = if (itemData.skuAvailability?.inStock == false &&
                    showOutOfStock
                ) {
                    // Out-of-stock text is added only when availability is known to be false and
                    // showOutOfStock is on. Otherwise it is empty.
                    stringResource(CoreR.string.alt_out_of_stock)
                } else {
                    ""
                }
                // clearAndSetSemanticsWithId replaces whatever semantics the inner button would
                // expose, so the properties set here are all a screen reader sees. With empty
                // stock text the description ends in a bare ", ", as in "Travel, ".
                PdpVarianceTextItem(
                    modifier = Modifier
                        .clearAndSetSemanticsWithId("pdp_variationTextItem_view") {
                            contentDescription = "${itemData.name}, $outOfStockText"
                            // The selected item gets only a state description, with no click
                            // action or button role, so assistive tools offer no action on it.
                            // Other items get both.
                            if (itemData.sku == currentSku) {
                                stateDescription = selectedDescription
                            } else {
                                onClick {
                                    onVarianceClick(itemData)
                                    // Returning true reports the accessibility click as handled.
                                    true
                                }
                                role = Role.Button
                            }
                            // Every item sits in row 0, and its column matches its index in the
                            // row's collection info.
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = 0,
                                rowSpan = 1,
                                columnIndex = index,
                                columnSpan = 1,
                            )
                        },
                    model = itemData,
                    checked = itemData.sku == currentSku,
                    showOutOfStock = showOutOfStock,
                    onClick = {
                        onVarianceClick(itemData)
                    },
                )
            }
        }
    }
}

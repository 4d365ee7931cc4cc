/*
 * Renders a product's variations as a selectable grid inside a bottom sheet, optionally split into
 * tabs by color family. The composable groups the incoming variations, keeps the selected tab
 * index as local state and picks which list the grid shows from that index. When the shade-finder
 * flag is on, a push card is overlaid at the bottom of the sheet and the grid's lower edge is
 * faded beneath it. Clicks on a variation or on the card are passed straight to the caller's
 * callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabs
import com.lanteren.android.presentation.screen.pdp.components.variations.GridVariation
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun VariationsBottomSheet(
    modifier: Modifier = Modifier,
    variations: List<VariationUiModel>,
    selectedSku: String,
    isEnabled: Boolean,
    isSelraTiaVisible: Boolean,
    gridColumns: Int,
    onVariationClick: (variation: VariationUiModel) -> Unit,
    onSelraTiaEntryClicked: () -> Unit
) {

    // The sheet takes 90 percent of the available height and sits above the navigation bar, so the
    // bottom-aligned card stays reachable.
    Box(
        modifier = modifier
            .fillMaxHeight(0.90f)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        // Tab selection lives only in this composition and starts on the first tab, which is
        // always the "all" entry.
        var selectedTabIndex by remember { mutableIntStateOf(FIRST_TAB_INDEX) }
        // Variations with a null color family are dropped here, so they appear only under the
        // "all" tab; groupBy keeps families in order of first appearance.
        val groupedVariations =
            variations
                .groupBy { variation -> variation.colorFamily }
                .filterKeys { key: String? -> key != null }
                .mapKeys { entry: Map.Entry<String?, List<VariationUiModel>> -> entry.key!! }
                .toMap()

        // The "all" tab comes first, followed by one tab per color family
        val tabListOfVariationMap =
            mapOf(stringResource(CoreR.string.all) to variations) + groupedVariations

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tabs appear only when there are at least two named families; with one family the
            // "all" tab and that family would show much the same list.
            if (groupedVariations.keys.size > 1) {
                LVTabs(
                    selectedIndex = selectedTabIndex,
                    items = tabListOfVariationMap.keys.toList(),
                    onItemSelected = { selectedTabIndex = it }
                )
            }

            GridVariation(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16, vertical = 0.dp)
                    .conditional(isSelraTiaVisible){
                        // Fading the bottom of the grid lets the rows that scroll under the
                        // overlaid push card blend out instead of being cut off sharply.
                        Modifier.fadeAtEdge(
                            bottom = LVAppDalteTiaTheme.dimens.dimens128
                        )
                    },
                variances =
                if (groupedVariations.keys.size > 1) {
                    // The map keeps insertion order, so the index lines up with the tab labels:
                    // with families Red then Blue, index 0 is all, 1 is Red and 2 is Blue.
                    tabListOfVariationMap.values.toList()[selectedTabIndex]
                } else {
                    // Without tabs the full list is shown, including variations whose color family
                    // is null.
                    variations
                },
                selectedSku = SkuIdUiModel(selectedSku),
                // The extra bottom space keeps the last row clear of the shade finder card.
                enabled = isSelraTiaVisible,
                onVarianceClick = onVariationClick,
                isCompact = isEnabled,
                imageRes = R.drawable.background_product_default
            )
        }

        if (isSelraTiaVisible) {
            // Declared after the Column inside the Box, so the card draws on top of the grid and
            // is pinned to the bottom center, 40 spacing units up.
            LVPushCard(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                        vertical = 0.dp
                    )
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
                onClick = onSelraTiaEntryClicked
            ) {
                Text(
                    text = stringResource(CoreR.string.find_the_perfect_shade),
                    style = LVAppDalteTiaTheme.typography.labelSRegular
                )
            }
        }
    }
}

private const val FIRST_TAB_INDEX = 0

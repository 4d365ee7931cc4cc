/*
 * Shows a bottom panel for picking a model size: an accent-colored strip with rounded top corners,
 * then a centered column with the selected item's name, a size slider and the item's dimensions.
 * The caller supplies everything. The pager state, the size list and the coroutine scope go
 * unchanged to ModelSizeSlider. The two text rows read only `selectedItem`. When either string
 * changes, `CrossFadeText` fades between the old and new values.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import colors.getAccentColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the bar from top to bottom. It holds no state of its own, so the text shown is whatever
 * `selectedItem` the caller passes on each recomposition.
 */
@Composable
fun ModelSizeBottomBar(
    bottomSliderPagerState: PagerState,
    modifier: Modifier = Modifier,
    modelSizeList: List<ModelSizeVariationUiModel>,
    selectedItem: ModelSizeVariationUiModel,
    scope: CoroutineScope,
) {
    // Short alias for the theme object, used below for dimens, spacings and the accent color.
    val dsKit = LVAppDalteTiaTheme
    // The outer column stacks the rounded strip directly on top of the content column. Both use
    // the same accent background, so they read as one shape.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // DrawerView
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dsKit.dimens.dimens16)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = dsKit.dimens.dimens16,
                        topEnd = dsKit.dimens.dimens16,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .background(getAccentColor(dsKit)),
        )

        // BottomModal
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getAccentColor(dsKit)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The name row swaps its text with a fade whenever `selectedItem.name` changes.
            CrossFadeText(
                modifier = Modifier.withSemanticsId("contextualSizing_productName_text"),
                text = selectedItem.name,
            )
            // The bar never reads `bottomSliderPagerState` itself. The slider gets the pager
            // state, the list and the scope as they are.
            ModelSizeSlider(
                modifier = Modifier.padding(vertical = dsKit.spacings.spacing16),
                pagerState = bottomSliderPagerState,
                modelSizeList = modelSizeList,
                scope = scope,
            )
            // The dimensions row carries the panel's bottom padding, so it is the last visible
            // element.
            CrossFadeText(
                modifier = Modifier
                    .padding(bottom = dsKit.spacings.spacing40)
                    .withSemanticsId("contextualSizing_productDimensions_text"),
                text = selectedItem.dimensions,
            )
        }
    }
}

/**
 * Renders only a single `CrossFadeText` inside the theme, not the full bar.
 */
@Preview
@Composable
private fun ModelSizeBottomBarPreview() {
    LVAppDalteTiaTheme {
        Column {
            CrossFadeText(text = "Preview text")
        }
    }
}

/**
 * `Crossfade` is keyed on the string itself. A change from one value to another, say "Small" to
 * "Medium", fades the old text out and the new one in, while an equal string causes no animation.
 */
@Composable
private fun CrossFadeText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Brings the theme into scope so that `typography` resolves without a prefix.
    with(LVAppDalteTiaTheme) {
        Crossfade(
            modifier = modifier,
            targetState = text,
            content = {
                Text(
                    text = it,
                    style = typography.header.regular,
                )
            },
        )
    }
}

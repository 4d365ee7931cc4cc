/*
 * Draws a two-slot comparison row for beauty try-on. One slot shows the selected product's colour
 * swatch and label. The other shows the compared product's swatch, or a plus button for picking a
 * colour when no product is compared. BeautyDualComparator gives each slot half the row and orders
 * them by layout direction. The two item composables choose the label text and swatch and pass
 * both to BeautyDualColor, which stacks the swatch above one or two centred labels. Every tap in
 * the compared slot goes to the single onSelectColorClicked callback.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ColorUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.util.invertAccentColor
import app.ui.remember.invertContentIntenseColor
/**
 * Stroke width for the plus button's outer ring only; swatch borders use the theme's dimens1
 * instead.
 */
private val borderWidth = 1.5.dp

@Composable
fun BeautyDualColorComparator(
    modifier: Modifier,
    selectedTryOnProduct: TryOnProductUiModel,
    comparedTryOnProduct: TryOnProductUiModel?,
    onSelectColorClicked: () -> Unit
) {
    // Read from the composition, so a change in layout direction recomposes the row and swaps the
    // order of the slots.
    val isRTL = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Both children get weight 0.5f, so the slots share the width equally whatever the label
    // lengths. Top alignment keeps both swatches level, since each swatch sits above its labels.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing12),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Keeps the compared item on the right-hand side whatever the layout direction
        if (isRTL) {
            BeautyDualComparedItem(
                modifier = Modifier.weight(0.5f),
                tryOnProduct = comparedTryOnProduct,
                onSelectColorClicked = onSelectColorClicked
            )
            BeautyDualOriginItem(
                modifier = Modifier.weight(0.5f),
                selectedTryOnProduct = selectedTryOnProduct
            )
        } else {
            BeautyDualOriginItem(
                modifier = Modifier.weight(0.5f),
                selectedTryOnProduct = selectedTryOnProduct
            )
            BeautyDualComparedItem(
                modifier = Modifier.weight(0.5f),
                tryOnProduct = comparedTryOnProduct,
                onSelectColorClicked = onSelectColorClicked
            )
        }
    }
}

/**
 * showProductName defaults to false and is never passed by the comparator, so here the title is
 * the colour name. The preview gives the title "Rouge Glazed" with no subtitle. With
 * showProductName set to true it gives "Rouge Signature Serum Lipstick" above "Rouge Glazed". A
 * null colour gives an empty title and an empty image url.
 */
@Composable
fun BeautyDualOriginItem(
    modifier: Modifier = Modifier,
    selectedTryOnProduct: TryOnProductUiModel,
    showProductName: Boolean = false
) {
    val title = if (showProductName) selectedTryOnProduct.name else selectedTryOnProduct.color?.name.orEmpty()
    val subtitle = if (showProductName) selectedTryOnProduct.color?.name else null
    // mergeDescendants makes accessibility read the swatch and labels as one node. No click is
    // attached and borderState is false, so this swatch is display-only and has no border.
    BeautyDualColor(
        modifier = modifier.semantics(mergeDescendants = true) {},
        text = title,
        subtitle = subtitle
    ) {
        BeautyDualColorItem(
            url = selectedTryOnProduct.color?.image?.url ?: "",
            borderState = false
        )
    }
}

@Composable
fun BeautyDualComparedItem(
    modifier: Modifier = Modifier,
    tryOnProduct: TryOnProductUiModel?,
    onSelectColorClicked: () -> Unit
) {
    // The empty slot appears when there is no compared product or its type is NONE. The semantics
    // onClick marks the merged node as clickable for accessibility services and routes to the same
    // callback as the plus button; returning true reports the action as handled.
    if (tryOnProduct == null || tryOnProduct.type == BeautyProductTypeUiModel.NONE) {
        BeautyDualColor(
            modifier = modifier.semantics(mergeDescendants = true) {
                onClick {
                    onSelectColorClicked()
                    true
                }
            },
            text = stringResource(CoreR.string.vto_dual_title_button),
            subtitle = null
        ) {
            BeautyPlusItem(
                onClick = onSelectColorClicked
            )
        }
    } else {
        // No merged semantics here. The click sits on the swatch alone, and its border marks it as
        // the tappable, changeable side. A missing colour leaves the label empty.
        BeautyDualColor(
            modifier = modifier,
            text = tryOnProduct.color?.name ?: "",
            subtitle = null
        ) {
            BeautyDualColorItem(
                url = tryOnProduct.color?.image?.url ?: "",
                borderState = true,
                onClick = onSelectColorClicked
            )
        }
    }
}

@Composable
fun BeautyDualColor(
    modifier: Modifier = Modifier,
    text: String,
    subtitle: String? = null,
    content: @Composable () -> Unit
) {
    // The padding applies inside each weighted half. content() comes first, so the swatch is
    // always above the text.
    Column(
        modifier = modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            text = text,
            color = invertContentIntenseColor(LVAppDalteTiaTheme),
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
        )
        // The second line is drawn only for a non-null subtitle; an empty string still adds a
        // blank line.
        if (subtitle != null) {
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = subtitle,
                color = invertContentIntenseColor(LVAppDalteTiaTheme),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )
        }
    }
}

@Composable
fun BeautyPlusItem(
    onClick: () -> Unit
) {
    // One accent colour is used three ways: the outer ring, the inner disc at opacity25, and the
    // icon tint.
    val backgroundColor = invertAccentColor(LVAppDalteTiaTheme)
    // The outer box has the ring border and the click and is clipped to a circle. The smaller
    // inner disc (dimens32 inside dimens40) leaves a gap between the ring and the tinted fill.
    Box(
        modifier = Modifier
            .withDefaults()
            .size(LVAppDalteTiaTheme.dimens.dimens40)
            .border(borderWidth, invertAccentColor(LVAppDalteTiaTheme), CircleShape)
            .clip(CircleShape)
            .clickableOnce {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens32)
                .background(
                    color = backgroundColor.copy(
                        alpha = LVAppDalteTiaTheme.opacity.opacity25
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description. In the compared slot the merged node's text
            // label describes the control instead.
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.add),
                contentDescription = null,
                tint = backgroundColor
            )
        }
    }
}

@Composable
fun BeautyDualColorItem(
    url: String,
    borderState: Boolean,
    onClick: (() -> Unit)? = null
) {
    // The modifier order shapes the swatch. The clip comes first, so the loaded image is drawn
    // inside a circle. The fixed size plus aspectRatio(1f) keeps it square before clipping, and
    // animateContentSize animates any size change.
    val modifierItem =
        Modifier
            .clip(CircleShape)
            .size(LVAppDalteTiaTheme.dimens.dimens40)
            .animateContentSize()
            .aspectRatio(1f, matchHeightConstraintsFirst = true)
            .conditional(borderState) {
                // The border is added only when borderState is true, which happens only for the
                // compared swatch.
                Modifier.border(
                    LVAppDalteTiaTheme.dimens.dimens1,
                    invertAccentColor(LVAppDalteTiaTheme),
                    CircleShape
                )
            }.conditional(onClick != null) {
                // A click is attached only when a callback is given, so the origin swatch, which
                // passes none, stays non-interactive.
                Modifier.clickableOnce { onClick?.invoke() }
            }
    // The url may be empty when the colour or its image is missing.
    ImageLoader(
        data = ImageData(url),
        modifier = modifierItem,
    )
}

/**
 * The preview shows both slots filled, so the plus button does not appear. Every url is empty.
 */
@Preview
@Composable
private fun BeautyDualColorComparatorPreview() {
    LVAppDalteTiaTheme {
        BeautyDualColorComparator(
            modifier = Modifier,
            selectedTryOnProduct = TryOnProductUiModel(
                color = ColorUiModel(
                    name = "Rouge Glazed",
                    image = AssetImageUiModel(url = "", height = 0, width = 0),
                ),
                name = "Rouge Signature Serum Lipstick",
                sku = SkuIdUiModel(""),
                vtoId = "",
                type = BeautyProductTypeUiModel.LIPSTICK,
                stackingType = null,
                looks = null,
                isDualEnabled = true,
            ),
            comparedTryOnProduct = TryOnProductUiModel(
                color = ColorUiModel(
                    name = "Coral Pink",
                    image = AssetImageUiModel(url = "", height = 0, width = 0),
                ),
                name = "",
                sku = SkuIdUiModel(""),
                vtoId = "",
                type = BeautyProductTypeUiModel.LIPSTICK,
                stackingType = null,
                looks = null,
                isDualEnabled = true,
            ),
            onSelectColorClicked = {}
        )
    }
}

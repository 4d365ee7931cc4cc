/*
 * Renders bottom-sheet content for adding beauty products to the cart, in two variants. The
 * multi-select variant keeps a per-SKU checked map and sends every checked SKU to the caller when
 * the button is tapped. The notify variant has no state of its own. It shows each item either with
 * an add-to-cart button or as unavailable, where the unavailable button either asks for a
 * back-in-stock notification or calls for availability. Both variants build their rows on one
 * private summary (image, name, optional color, price). All user actions leave through the
 * callbacks passed in.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy16
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Preview of the available-item layout at a fixed 350dp width, with placeholder model values and a
 * no-op click.
 */
@Preview
@Composable
private fun BeautyAddToCartPreview() {
    LVAppDalteTiaTheme {
        BeautyProductAddToCart(
            modifier = Modifier.width(350.dp),
            item = BeautyAddToCartUiModel(
                sku = SkuIdUiModel("sku"),
                name = "name",
                available = true,
                color = "color",
                price = "price",
                imageUrl = "images/theme/vuitton/alphabet/MM/241/a/a.jpg",
                isBackInStockEnabled = true,
            ),
            onClick = {},
        )
    }
}

/**
 * Preview of the unavailable-item layout using the call-for-availability label. This composable
 * does not read `available`, so the `true` in the sample model has no effect on what is drawn.
 */
@Preview
@Composable
private fun BeautyAddToCartUnavailablePreview() {
    LVAppDalteTiaTheme {
        BeautyProductUnavailable(
            modifier = Modifier.width(350.dp),
            item = BeautyAddToCartUiModel(
                sku = SkuIdUiModel("sku"),
                name = "name",
                available = true,
                color = "color",
                price = "price",
                imageUrl = "images/theme/vuitton/alphabet/MM/241/a/a.jpg",
                isBackInStockEnabled = true,
            ),
            ctaText = stringResource(CoreR.string.product_detail_call_for_availability),
            onClick = {},
        )
    }
}

/**
 * Multi-select sheet with one checkbox row per item and one add-to-cart button. Checked state is
 * held here and mirrored to `onItemSelected` on each toggle. The map is seeded once by `remember`
 * with no keys, so an item added to `items` after the first composition has no entry and shows
 * unchecked through the `?: false` fallback. Items that share a SKU collapse into a single map key
 * and therefore share one checkbox state.
 */
@Composable
fun BeautyMultipleAddToCartBottomSheetContent(
    items: List<BeautyAddToCartUiModel>,
    onAddToCart: (List<SkuIdUiModel>) -> Unit,
    onItemSelected: (SkuIdUiModel, Boolean) -> Unit,
) {
    // Every item starts out selected
    val selectedItems = remember {
        // Spreading the pairs into a snapshot state map makes every write recompose the rows and
        // the button's enabled flag. For SKUs A and B the map starts as {A=true, B=true}.
        mutableStateMapOf(
            *items
                .map { it.sku }
                .associateWith { true }
                .toList()
                .toTypedArray()
        )
    }

    Column(
        modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy16(),
    ) {
        items.forEach {
            // Selection is hoisted, so each row only shows the value from the map. The change
            // handler writes the map first and then informs the caller.
            BeautyProductCheck(
                modifier = Modifier.fillMaxWidth(),
                item = it,
                selected = selectedItems[it.sku] ?: false,
                onSelectedChange = { selected ->
                    selectedItems[it.sku] = selected
                    onItemSelected(it.sku, selected)
                },
            )
        }
        // The button is enabled only while at least one value is true, so unchecking both A and B
        // disables it. On tap, only checked SKUs are sent: {A=true, B=false} becomes [A].
        LVButton(
            modifier = Modifier.fillMaxWidth(),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.product_detail_add_to_card),
            enabled = selectedItems.values.contains(true),
            onClick = { onAddToCart(selectedItems.filter { it.value }.keys.toList()) },
        )
    }
}

/**
 * Stateless list where each item acts on its own. Available items add their SKU directly, while
 * unavailable items route to notify or call-for-availability.
 */
@Composable
fun BeautyNotifyAddToCartBottomSheetContent(
    items: List<BeautyAddToCartUiModel>,
    isNotifyEnabled: Boolean,
    onAddToCart: (SkuIdUiModel) -> Unit,
    onNotify: (BeautyAddToCartUiModel) -> Unit,
    onCallForAvailability: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy16(),
    ) {
        items.forEachIndexed { index, item ->
            val shouldNotify = item.isBackInStockEnabled && isNotifyEnabled
            if (item.available) {
                BeautyProductAddToCart(
                    modifier = Modifier.fillMaxWidth(),
                    item = item,
                    onClick = { onAddToCart(item.sku) },
                )
            } else {
                // The same `shouldNotify` picks both the button label and the click action, so the
                // text always matches what the tap does.
                BeautyProductUnavailable(
                    modifier = Modifier.fillMaxWidth(),
                    item = item,
                    ctaText =
                        stringResource(
                            if (shouldNotify) {
                                CoreR.string.back_in_stock_cta_notify_me
                            } else {
                                CoreR.string.product_detail_call_for_availability
                            }
                        ),
                    onClick = {
                        if (shouldNotify) {
                            onNotify(item)
                        } else {
                            onCallForAvailability()
                        }
                    },
                )
            }
            // Dividers go only between items. A single item gets none, and an empty list leaves
            // just the padded, empty column.
            if (index != items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = LVAppDalteTiaTheme.borderThinColor(),
                )
            }
        }
    }
}

/**
 * Available-item block showing the product summary above a full-width primary add-to-cart button.
 * The tap is passed straight to `onClick`.
 */
@Composable
fun BeautyProductAddToCart(
    modifier: Modifier = Modifier,
    item: BeautyAddToCartUiModel,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy16(),
    ) {
        BeautyAddToCartItem(
            modifier = Modifier.fillMaxWidth(),
            model = item,
        )
        LVButton(
            modifier = Modifier.fillMaxWidth(),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.product_detail_add_to_card),
            onClick = onClick,
        )
    }
}

/**
 * Checkbox row where the summary takes weight 1f. That fills the leftover width and keeps the
 * checkbox at the trailing edge however long the text is.
 */
@Composable
fun BeautyProductCheck(
    modifier: Modifier = Modifier,
    item: BeautyAddToCartUiModel,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BeautyAddToCartItem(
            modifier = Modifier.weight(1f),
            model = item,
        )
        LVCheckbox(
            checked = selected,
            onChecked = onSelectedChange,
        )
    }
}

/**
 * Shared product summary: a fixed-size image on the left and a text column with name, optional
 * color and price.
 */
@Composable
private fun BeautyAddToCartItem(
    modifier: Modifier = Modifier,
    model: BeautyAddToCartUiModel,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy16(),
    ) {
        BeautyProductImage(model.imageUrl)

        // The row aligns children to the top, but this column overrides that and centers itself
        // vertically against the 112dp image.
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement =
                Arrangement.spacedBy(
                    space = LVAppDalteTiaTheme.spacings.spacing8,
                    alignment = Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.name,
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
            // The color line is left out when `color` is null, so the column then has only name
            // and price.
            model.color?.let {
                Text(
                    text = it,
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
            }
            Text(
                text = model.price,
                color = LVAppDalteTiaTheme.contentSubtleColor(),
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
        }
    }
}

/**
 * Unavailable-item block showing the summary, an out-of-stock disclaimer and a secondary button.
 * The button's label and action come from the caller, which lets one layout serve both the notify
 * and the call paths.
 */
@Composable
fun BeautyProductUnavailable(
    modifier: Modifier = Modifier,
    item: BeautyAddToCartUiModel,
    ctaText: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy16(),
    ) {
        BeautyAddToCartItem(
            modifier = Modifier.fillMaxWidth(),
            model = item,
        )
        LVDisclaimer(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(CoreR.string.multiple_add_to_cart_out_of_stock_disclaimer),
        )
        LVButton(
            modifier = Modifier.fillMaxWidth(),
            configuration = LVAppDalteTiaTheme.buttons.secondary,
            text = ctaText,
            onClick = onClick,
        )
    }
}

@Composable
private fun BeautyProductImage(imageUrl: String) {
    // Asks for a square image at 112, matching the 112dp box, with a transparent background.
    val mediaUrl = UrlFactory.buildSquareImageUrl(imageUrl, 112, ImageConfiguration.Background.Transparent)
    // `paint` draws the drawable before the loaded image, so it shows through transparent areas.
    // `FillBounds` stretches it to the full 112dp square.
    ImageLoader(
        data = ImageData(mediaUrl),
        scale = ContentScale.Crop,
        modifier = Modifier
            .size(112.dp)
            .clipRadius4Modifier()
            .paint(
                painter = painterResource(R.drawable.background_product_floor_1_1),
                contentScale = ContentScale.FillBounds,
            ),
    )
}

/*
 * Provides the Compose pieces of a cart item: a padded divider, a header row with thumbnail,
 * identifiers, attributes and a close icon, a right-aligned price block and a quantity stepper.
 * None of them keeps state of its own. Each renders the values passed in and reports taps through
 * the supplied callbacks, so the caller owns the item, its price model and its quantity. The
 * stepper works out which buttons are enabled again whenever the quantity changes, and both of its
 * buttons go through one private icon helper that picks the tint from that flag.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy16
import app.ui.remember.borderThinColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun NativeCartDivider() {
    // Inset by the theme's 16 spacing on both sides so the line stops short of the edges, drawn
    // one theme dimension thick in the thin border colour.
    HorizontalDivider(
        modifier = Modifier.padding(
            horizontal = LVAppDalteTiaTheme.spacings.spacing16,
        ),
        thickness = LVAppDalteTiaTheme.dimens.dimens1,
        color = borderThinColor(LVAppDalteTiaTheme),
    )
}

/**
 * Places the item info and a close icon side by side. Tapping the info calls openDetails with this
 * item, and tapping the icon calls openActions. itemInfoModifier comes before weight and the click
 * handler, so the caller's modifiers sit outermost on the info row.
 */
@Composable
fun NativeCartItemHeaderRow(
    itemInfoModifier: Modifier,
    item: CartItemUiModel,
    openActions: () -> Unit,
    openDetails: (CartItemUiModel) -> Unit,
) {
    // The wrapper is created from the current context on each composition of this row and handed
    // to UrlFactory to build the thumbnail address.
    val httpImageUrlFactory = LocalContext.current.createWrapper()
    val skuImageUrlFactory = UrlFactory(httpImageUrlFactory)
    // A null imageUrl becomes an empty string before the thumbnail URL is built, so
    // buildThumbnailUrl always receives a non-null value.
    val skuItemLargeThumbnailSize: String = skuImageUrlFactory.buildThumbnailUrl(item.imageUrl.orEmpty())

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = LVAppDalteTiaTheme.spacedBy16(Arrangement),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the info block take the width left after the icon and the 16 spacing.
        // The click label names the product for accessibility services.
        Row(
            modifier = itemInfoModifier
                .weight(1f)
                .clickableOnce(
                    onClickLabel = stringResource(CoreR.string.alt_cart_open_product_page, item.skuDisplayName),
                    onClick = { openDetails(item) },
                ),
            horizontalArrangement = LVAppDalteTiaTheme.spacedBy16(Arrangement),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The default product background is painted at fill bounds under the loaded image, and
            // the whole 112 dp square is clipped to the 8 radius. The background therefore shows
            // wherever the image does not draw.
            val colorRes: Painter = painterResource(id = R.drawable.background_product_default)
            ImageLoader(
                modifier = Modifier
                    .clip(shape = LVAppDalteTiaTheme.shapes.radius8)
                    .size(size = 112.dp)
                    .paint(painter = colorRes, contentScale = ContentScale.FillBounds)
                    .withSemanticsId("cart_skuItem_image"),
                data = ImageData(skuItemLargeThumbnailSize),
                scale = ContentScale.Crop,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The SKU id is shown as small subtle text above the name, with vertical padding
                // around it.
                Text(
                    text = item.sku.id,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                    modifier = Modifier
                        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8)
                        .withSemanticsId("cart_skuItemID_text"),
                )
                // Long names are cut to two lines and end with an ellipsis.
                Text(
                    text = item.skuDisplayName,
                    modifier = Modifier.withSemanticsId("cart_skuItemName_text"),
                    style = LVAppDalteTiaTheme.typography.labelSRegular,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                // Nulls are dropped first and blank strings after that. If nothing is left, takeIf
                // yields null and the attributes column is not emitted at all. For example, color
                // "Black", size null and material " " produce a single line, "Black".
                listOfNotNull(item.color, item.size, item.productMaterialDisplayName)
                    .filterNot(String::isBlank)
                    .takeIf(List<String>::isNotEmpty)
                    ?.let { skuItemInformation ->
                        Column(
                            modifier = Modifier
                                .padding(
                                    top = LVAppDalteTiaTheme.spacings.spacing4,
                                )
                                .withSemanticsId("cart_skuItemInformation_view"),
                            verticalArrangement = Arrangement.spacedBy(
                                space = LVAppDalteTiaTheme.spacings.spacing2,
                            ),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            skuItemInformation.forEach { information ->
                                Text(
                                    text = information,
                                    style = LVAppDalteTiaTheme.typography.bodyS,
                                    color = LVAppDalteTiaTheme.contentSubtleColor(),
                                )
                            }
                        }
                    }
            }
        }
        // The icon has no content description, so accessibility services get only its semantics id
        // and the Button role.
        Icon(
            painter = painterResource(id = LVAppDalteTiaTheme.icons.close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Top)
                .size(size = LVAppDalteTiaTheme.dimens.dimens16)
                .clickableOnce(
                    onClick = { openActions() },
                )
                .withSemanticsId("cart_skuItemRemove_button")
                .semantics { role = Role.Button },
        )
    }
}

/**
 * Shows the total price right-aligned, with the VAT line beneath it only when showVatIncluded is
 * true. A null model, totalAmount or price yields an empty text and an empty content description
 * instead of failing.
 */
@Composable
fun NativeCartPrice(model: CartPriceInformationUiModel?, showVatIncluded: Boolean) {
    Column(
        modifier = Modifier.withSemanticsId("cart_skuItemPrice_text"),
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            text = model?.totalAmount?.price ?: "",
            style = LVAppDalteTiaTheme.typography.bodyS,
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            modifier = Modifier.semantics {
                contentDescription = model?.totalAmount?.price.orEmpty()
            },
        )
        if (showVatIncluded) {
            Text(
                text = stringResource(id = CoreR.string.global_vat_included),
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.contentSubtleColor(),
            )
        }
    }
}

/**
 * Shows minus, the current quantity and plus in a row marked as a traversal group, so
 * accessibility services read the three in sequence. Each button reports the neighbouring value
 * through onQuantityChanged. The display changes only when the caller passes the new quantity back
 * in.
 */
@Composable
fun NativeCartQuantity(quantity: Int, onQuantityChanged: (Int) -> Unit) {
    // Decreasing is only possible from 2, increasing only from 1
    val decreaseEnabled = remember(quantity) { quantity == 2 }
    // With these checks the stepper moves only between 1 and 2. At 1 only plus is enabled, at 2
    // only minus, and at 0 or at 3 and above both are disabled.
    val increaseEnabled = remember(quantity) { quantity == 1 }

    Row(
        modifier = Modifier.semantics { isTraversalGroup = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same enabled flag goes to clickableOnce, which gates the tap, and to the icon, which
        // sets the tint, so the two stay in step.
        NativeCartQuantityIcon(
            modifier = Modifier
                .clickableOnce(
                    enabled = decreaseEnabled,
                    onClick = { onQuantityChanged(quantity - 1) },
                )
                .withSemanticsId("cart_skuItemDecreaseQuantity_button"),
            iconRes = LVAppDalteTiaTheme.icons.remove,
            enabled = decreaseEnabled,
            contentDescription = if (decreaseEnabled) {
                // When enabled, the description states the value the tap leads to: quantity 2
                // gives the decrease text formatted with 1. When disabled, a generic label is used
                // instead.
                stringResource(CoreR.string.alt_cart_decrease_quantity, quantity - 1)
            } else {
                stringResource(CoreR.string.alt_decrease)
            },
        )
        // A fixed square of 32 dimension with a thin border and the number centred inside. The 16
        // spacing on each side separates it from the buttons.
        Box(
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .size(size = LVAppDalteTiaTheme.dimens.dimens32)
                .border(
                    width = LVAppDalteTiaTheme.dimens.dimens1,
                    color = borderThinColor(LVAppDalteTiaTheme),
                    shape = LVAppDalteTiaTheme.shapes.radius4,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Resolved here rather than inside the semantics block, because stringResource is
            // composable and the semantics lambda is not.
            val quantityContentDescription = stringResource(CoreR.string.alt_cart_quantity, quantity)
            Text(
                text = "$quantity",
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(all = LVAppDalteTiaTheme.spacings.spacing4)
                    .withSemanticsId("cart_skuItemQuantity_textfield")
                    .semantics { contentDescription = quantityContentDescription },
            )
        }
        NativeCartQuantityIcon(
            modifier = Modifier
                .clickableOnce(
                    enabled = increaseEnabled,
                    onClick = { onQuantityChanged(quantity + 1) },
                )
                .withSemanticsId("cart_skuItemIncreaseQuantity_button"),
            iconRes = LVAppDalteTiaTheme.icons.add,
            enabled = increaseEnabled,
            contentDescription = if (increaseEnabled) {
                // Mirrors the decrease case: quantity 1 gives the increase text formatted with 2.
                stringResource(CoreR.string.alt_cart_increase_quantity, quantity + 1)
            } else {
                stringResource(CoreR.string.alt_increase)
            },
        )
    }
}

/**
 * Draws an 18 dp icon, tinted with the intense content colour when enabled and the subtle content
 * colour otherwise. It handles no clicks itself, so the caller's modifier carries them.
 */
@Composable
private fun NativeCartQuantityIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    enabled: Boolean,
    contentDescription: String?,
) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        tint = when (enabled) {
            true -> contentIntenseColor(LVAppDalteTiaTheme)
            false -> LVAppDalteTiaTheme.colors.sem.contentSubtle
        },
        modifier = modifier.size(size = 18.dp),
    )
}

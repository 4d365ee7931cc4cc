/*
 * Renders one square product tile for a carousel and a skeleton version of it. A drawable
 * background is painted behind the loaded product image, followed by a one-line name and an
 * optional price. The text colors come from the color scheme argument. Clicking anywhere on the
 * column passes the whole item back to the caller. A private preview shows one sample tile inside
 * the theme, and the skeleton composable stacks a skeleton image above two full-width skeleton
 * titles.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousels

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

/**
 *  CarouselSItem defines how a CarouselSItemUiModel is rendered
 *
 *  @param modifier the modifier applied to the item
 *  @param item the UI Model to be displayed
 *  @param alwaysShowPrice shows price even if it's null
 *  @param theme color scheme used for the texts
 *  @param onItemClicked triggered when the product is clicked
 */

@Composable
fun CarouselSItem(
    modifier: Modifier = Modifier,
    item: CarouselSItemUiModel,
    alwaysShowPrice: Boolean = false,
    theme: LVColorScheme,
    onItemClicked: (CarouselSItemUiModel) -> Unit,
) {
    // Every shape, spacing, color and text style below is read through this one local reference.
    val dalteTiaTheme = LVAppDalteTiaTheme
    // The click handler sits on the outer column, so the image, name and price share one clickable
    // area.
    Column(
        modifier = modifier.clickableOnce { onItemClicked(item) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background drawable is stretched with FillBounds to fill the square, and radius4
        // rounds its corners; the product image is then drawn on top of it.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(dalteTiaTheme.shapes.radius4)
                .paint(painterResource(id = item.background), contentScale = ContentScale.FillBounds),
            contentAlignment = Alignment.TopStart,
        ) {
            // The URL is built from item.image with the transparent background setting. The image
            // gets the same square ratio and radius4 clip as the box, so both layers line up.
            ImageLoader(
                data = ImageData(
                    UrlFactory(LocalContext.current.createWrapper())
                        .buildWidthImageUrl(item.image, ImageConfiguration.Background.Transparent),
                ),
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(dalteTiaTheme.shapes.radius4)
                    .withSemanticsId("carousel_productImage_image"),
                scale = ContentScale.Crop,
            )
        }
        // The name is cut to one line with an ellipsis, so a long name cannot push the price down.
        Text(
            modifier = Modifier
                .padding(top = dalteTiaTheme.spacings.spacing8)
                .withSemanticsId("carousel_productName_text"),
            text = item.name,
            color = when (theme) {
                // Because this when is used as a value, it must cover every LVColorScheme entry;
                // adding an entry to the enum breaks the build until a branch is added here.
                LVColorScheme.INVERT -> dalteTiaTheme.colors.sem.invertContentIntense
                LVColorScheme.DEFAULT -> dalteTiaTheme.colors.sem.contentIntense
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = dalteTiaTheme.typography.bodyS,
        )
        // With a price of null and alwaysShowPrice false, the row is left out and the name is the
        // last child. With null and true, the no-price string is shown instead.
        if (item.price != null || alwaysShowPrice) {
            // The price sits spacing4 below the name, a smaller gap than the spacing8 above the
            // name.
            Text(
                modifier = Modifier
                    .padding(top = dalteTiaTheme.spacings.spacing4)
                    .withSemanticsId("carousel_productPrice_text"),
                text = item.price ?: stringResource(CoreR.string.no_price_on_product),
                color = when (theme) {
                    // The price uses the subtle content colors, while the name uses the intense
                    // ones.
                    LVColorScheme.INVERT -> dalteTiaTheme.colors.sem.invertContentSubtle
                    LVColorScheme.DEFAULT -> dalteTiaTheme.colors.sem.contentSubtle
                },
                style = dalteTiaTheme.typography.bodyS,
            )
        }
    }
}

/**
 * The preview uses the DEFAULT scheme, a placeholder drawable and a click handler that does
 * nothing.
 */
@Preview
@Composable
private fun CarouselSItemPreview() {
    LVAppDalteTiaTheme {
        CarouselSItem(
            item = CarouselSItemUiModel(
                skuId = SkuIdUiModel("M00001"),
                name = "Product",
                image = "",
                background = R.drawable.placeholder,
                price = "$999",
            ),
            theme = LVColorScheme.DEFAULT,
            onItemClicked = {},
        )
    }
}

/**
 * The skeleton takes no modifier, item or scheme, and it spaces its children with spacing12 rather
 * than the item's paddings.
 */
@Composable
fun ProductCarrouselSkeletonItem() {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            LVAppDalteTiaTheme.spacings.spacing12,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        LVSkeletonImage()
        LVSkeletonTitle(Modifier.fillMaxWidth())
        LVSkeletonTitle(Modifier.fillMaxWidth())
    }
}

/*
 * Renders one product card for a spotlight pager: a square image on the left, then a text column
 * with the title at the top and the price and discover link pinned to the bottom. The whole card
 * and the link both call the same onDiscoverClick callback. When price is null, the price and VAT
 * lines are dropped and only the link stays in the bottom row. Two previews show the card with and
 * without a price.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor

/**
 * The caller passes price already formatted. showVat only matters when price is non-null, because
 * the VAT line lives inside the price block.
 */
@Composable
internal fun SpotlightSkuItem(
    modifier: Modifier = Modifier,
    skuTitle: String,
    price: String?,
    skuUrl: String,
    showVat: Boolean,
    onDiscoverClick: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // The fixed height bounds the card, and the image box below sizes itself from that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(SKU_PAGER_ITEM_HEIGHT)
            .clickableOnce(onClick = onDiscoverClick)
            .clipRadius8(theme)
            .background(theme.surfaceExtraLightColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // matchHeightConstraintsFirst takes the row height first, so a card of height H gets an H
        // by H image box, and the text column gets the remaining width.
        Box(modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true), contentAlignment = Alignment.TopStart) {
            // Children of a Box are drawn in order, so this drawable sits underneath the loaded
            // image and shows wherever that image draws nothing.
            Image(
                painter = painterResource(id = R.drawable.background_product_floor_1_1),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Crop fills the whole square and trims the overflow, so images of any aspect ratio
            // keep the box covered.
            ImageLoader(
                data = ImageData(skuUrl),
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.Crop,
            )
        }
        // SpaceBetween alone would only spread the rows across the column's own height; the
        // weighted Spacer makes the column take the full card height.
        Column(
            modifier = Modifier
                .background(theme.colors.sem.surfaceExtraLight)
                .paddingSpacing16(theme),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight bounds the title to the row width, so a long title wraps instead of
                // overflowing.
                Text(
                    text = skuTitle,
                    modifier = Modifier.weight(1f),
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSRegular,
                )
            }

            // The Spacer takes all leftover vertical space, which pushes the price-and-link row to
            // the card's bottom edge.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // With price null, the link is the row's only child, and SpaceBetween places a
                // single child at the start.
                price?.let {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = it,
                            color = theme.contentSubtleColor,
                            style = theme.typography.labelXXSRegular,
                        )
                        // Stacks directly under the price, in the same subtle style.
                        if (showVat) {
                            Text(
                                text = stringResource(id = CoreR.string.global_vat_included),
                                color = theme.contentSubtleColor,
                                style = theme.typography.labelXXSRegular,
                            )
                        }
                    }
                }

                // Tapping the link or anywhere else on the card has the same effect.
                LVLinkPrimary(text = stringResource(id = CoreR.string.discover_cta), onClick = onDiscoverClick)
            }
        }
    }
}

@Preview
@Composable
private fun SpotlightSkuItemPreview() = LVAppDalteTiaTheme {
    // Preview with a price, the VAT line and an empty image URL.
    SpotlightSkuItem(skuTitle = "the Product Code here", price = "price", skuUrl = "", showVat = true, onDiscoverClick = {})
}

@Preview(name = "no price")
@Composable
private fun SpotlightSkuItemWithoutPricePreview() = LVAppDalteTiaTheme {
    // Preview of the no-price layout. showVat is true here but has no effect.
    SpotlightSkuItem(skuTitle = "the Product Code here", price = null, skuUrl = "", showVat = true, onDiscoverClick = {})
}

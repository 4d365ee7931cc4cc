/*
 * Draws one wardrobing product as a rounded card, with a square thumbnail on the left, the name
 * and price stacked to its right, and an optional like button overlaid in the top-right corner.
 * The whole card reports the product's sku through onProductClick. The like button reports the sku
 * together with the product's interactionId, and the icon switches between filled and outline
 * depending on whether that id is blank. The composable keeps no state of its own, so the liked
 * look changes only when the caller supplies a product with a different interactionId.
 */
package com.lanteren.android.presentation.screen.wardrobing.look.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.remember.clipRadius8
import app.ui.remember.paddingSpacing16
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.utils.UrlFactory
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
@Composable
fun LookProductItem(
    product: WardrobingProductUiModel,
    showLikeButton: Boolean,
    onProductClick: (sku: SkuIdUiModel) -> Unit,
    onLikeClick: (sku: SkuIdUiModel, interactionId: String) -> Unit
) {
    val dalteTia = LVAppDalteTiaTheme

    // A Box is used so that the like button can be layered over the row instead of taking
    // horizontal space from the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dalteTia.spacings.spacing16, vertical = 0.dp)
            .let { clipRadius8(dalteTia, it) }
            .background(color = surfaceExtraLightColor(dalteTia))
            .clickableOnce {
                onProductClick(product.sku)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val urlFactory = UrlFactory(LocalContext.current.createWrapper())
            // Only the first thumbnail is used; when the list is empty or any link in the chain is
            // null, an empty string is passed to the URL builder.
            val url = urlFactory.buildThumbnailUrl(product.thumbnails.firstOrNull()?.image?.url.orEmpty())
            ImageLoader(
                modifier = Modifier
                    .width(dalteTia.dimens.dimens128)
                    .paint(painter = painterResource(id = R.drawable.background_product_default), contentScale = ContentScale.FillWidth)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true),
                data = ImageData(url),
                scale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = dalteTia.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = product.name, style = dalteTia.typography.labelXSRegular)
                Text(
                    modifier = Modifier.padding(top = dalteTia.spacings.spacing4),
                    text = product.price?.formattedValue.orEmpty(),
                    color = contentSubtleColor(dalteTia),
                    style = dalteTia.typography.labelXXSRegular
                )
            }
        }
        // Children of a Box are stacked in order, so this button is drawn on top of the row and
        // aligned to the card's top-right corner.
        if (showLikeButton) {
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(iconButtonSize),
                onClick = {
                    onLikeClick(product.sku, product.interactionId)
                }
            ) {
                Icon(
                    modifier = Modifier
                        .let { paddingSpacing16(dalteTia, it) }
                        .size(dalteTia.dimens.dimens16),
                    painter = painterResource(
                        id = if (product.interactionId.isNotBlank()) {
                            dalteTia.icons.thumbFilled
                        } else {
                            dalteTia.icons.thumb
                        }
                    ),
                    contentDescription = "Product like icon"
                )
            }
        }
    }
}

/**
 * The button area is 48dp, while the icon inside is only dimens16 plus padding, so the touch
 * target stays much larger than the visible glyph.
 */
private val iconButtonSize = 48.dp

/*
 * Renders one product row of a shared wishlist: a rounded, clickable surface with a square
 * thumbnail on the left and the item's name and price on the right. A tap passes the item's skuId
 * and image URL to the caller's openDetail callback. Beyond a remembered interaction source and
 * click lambda, the composable holds no state. The thumbnail size is used both to lay out the box
 * and to request the image URL, so the fetched image is sized for the box it is drawn in.
 */
package com.lanteren.android.presentation.screen.wishlist.share.components

import app.ui.remember.surfaceExtraLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

/**
 * Used both as the layout size and, as its numeric value 104, as maxWidthThresholdInDp when
 * building the image URL.
 */
internal val thumbnailSize = 104.dp

@Composable
internal fun SharedWishlistProductItem(
    modifier: Modifier = Modifier,
    item: WishlistItemUiModel,
    openDetail: (SkuIdUiModel, String) -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // The caller's modifier goes on this outer Box, which adds a spacing16 gap below each row.
    Box(
        modifier = modifier.padding(bottom = theme.spacings.spacing16),
    ) {
        // Clips the whole row to radius4, so the row background and click area get rounded
        // corners.
        Box(
            modifier = Modifier
                .clip(theme.shapes.radius4)
        ) {
            // Remembered so that the same source is kept across recompositions. Indication is
            // null, so no ripple is drawn on press.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(theme.surfaceExtraLightColor)
                    .clickableOnce(
                        interactionSource = interactionSource,
                        indicationLocal = null,
                        onClick = remember(key1 = openDetail, key2 = item) {
                            { openDetail(item.skuId, item.image) }
                        },
                    )
            ) {

                // Padding comes before size, so the 104 dp square sits inside a spacing16 margin.
                // Clip and paint then apply only to that square, and the product-floor drawable is
                // stretched to fill it behind the image.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding((theme.spacings.spacing16))
                        .size(thumbnailSize)
                        .clip(theme.shapes.radius4)
                        .paint(
                            painter = painterResource(R.drawable.background_product_floor_1_1),
                            contentScale = ContentScale.FillBounds
                        )
                ) {
                    // The image fills the thumbnail and is clipped again, so its corners match the
                    // painted background.
                    ImageLoader(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(theme.shapes.radius4),
                        data = ImageData(
                            UrlFactory.buildSquareImageUrl(
                                url = item.image,
                                maxWidthThresholdInDp = thumbnailSize.value.toInt(),
                                background = ImageConfiguration.Background.Opaque(),
                            ),
                        )
                    )
                }

                // weight(1f) gives the text column the width left after the thumbnail, so a long
                // name is cut to one line with an ellipsis.
                Column(
                    horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = theme.typography.labelXSRegular,
                        text = item.name
                    )

                    // The price string is shown exactly as given, with a spacing8 gap above it.
                    Text(
                        modifier = Modifier.padding(top = theme.spacings.spacing8),
                        style = theme.typography.labelXSRegular,
                        text = item.price
                    )

                }
            }
        }
    }
}

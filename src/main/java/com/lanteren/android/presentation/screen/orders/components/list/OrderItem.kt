/*
 * Draws one row of an order list: a 56 dp product thumbnail, the item's name and price, a tag for
 * returned items and an optional chevron at the end. OrderItem takes all of its data from a
 * TransactionItemUiModel. The caller's flags control the image border, the VAT suffix and the
 * chevron. The model's isReturned flag dims the image and adds the tag. A preview renders the row
 * with mock data inside the app theme.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.chevronRightPainter
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.borderThinColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.orders.models.createTransactionItemMock
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun OrderItem(
    modifier: Modifier = Modifier,
    orderItem: TransactionItemUiModel,
    includeVat: Boolean = false,
    highlighted: Boolean,
    showChevron: Boolean = false
) {
    val wrapper = LocalContext.current.createWrapper()
    val urlFactory = remember { UrlFactory(wrapper) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .withSemanticsId("MyOrder_ProductItem_view"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same shape is used for the clip and the border, so the outline follows the rounded
        // corners of the clipped image.
        val itemShape = LVAppDalteTiaTheme.shapes.radius8
        // This asks for a square image of size 56, the same number as the 56 dp slot. The
        // background is transparent so the default product drawable painted behind the image shows
        // through.
        val imageData = ImageData(
            UrlFactory.buildSquareImageUrl(orderItem.mainImage, 56, ImageConfiguration.Background.Transparent)
        )
        val isReturned = orderItem.isReturned
        // Order matters here. The clip comes first, so the background and the image get rounded
        // corners. The paint modifier draws its drawable before the inner content, so it acts as a
        // placeholder background. The alpha sits inside the paint and border modifiers, so only
        // the loaded image is dimmed, not that background or the outline. With a fixed 56 dp size,
        // aspectRatio has no effect on the result.
        ImageLoader(
            modifier = Modifier
                .size(56.dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .clip(itemShape)
                .paint(
                    painter = painterResource(R.drawable.background_product_default),
                    contentScale = ContentScale.FillWidth
                )
                .conditional(highlighted) {
                    Modifier.border(
                        0.5.dp,
                        borderThinColor(LVAppDalteTiaTheme),
                        itemShape
                    )
                }
                // Returned items are shown dimmed
                .conditional(isReturned) {
                    Modifier.alpha(LVAppDalteTiaTheme.opacity.opacity50)
                }
                .withSemanticsId("MyOrder_ProductImage_image"),
            data = imageData
        )

        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))

        // weight(1f) gives the text column all the width left after the fixed-size items. The tag
        // and chevron keep their size, and a long name is cut with an ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.withSemanticsId("MyOrder_ProductNameItem_text"),
                text = orderItem.name,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = LVAppDalteTiaTheme.contentIntenseColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // isNotBlank() checks the builder's text so far, which is only the price. For example,
            // "12.00" with includeVat becomes "12.00 " plus the VAT text. A blank price stays
            // blank and gets no suffix.
            val detail = buildString {
                append(orderItem.price.display)
                if (includeVat && isNotBlank()) {
                    append(" ")
                    append(stringResource(id = CoreR.string.global_vat_included))
                }
            }

            Text(
                modifier = Modifier.withSemanticsId("MyOrder_ProductPriceItem_text"),
                text = detail,
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.contentSubtleColor
            )
        }

        // The tag and its 4 dp gap are added only for returned items.
        if (isReturned) {
            Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing4))

            LVTag(
                text = stringResource(id = CoreR.string.my_orders_returned_tag),
            )
        }

        // This 16 dp gap is always added, so the row keeps the same end padding whether or not the
        // chevron is shown.
        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))

        if (showChevron) {
            // The chevron has no content description, so screen readers treat it as decoration.
            Icon(
                modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens16),
                painter = chevronRightPainter(LVAppDalteTiaTheme),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun OrderItemCardPreview() {
    LVAppDalteTiaTheme {
        // includeVat keeps its default of false, so the preview shows the price without the VAT
        // text.
        OrderItem(
            orderItem = createTransactionItemMock(),
            highlighted = true,
            showChevron = true
        )
    }
}

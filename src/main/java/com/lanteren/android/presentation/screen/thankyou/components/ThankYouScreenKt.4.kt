package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy16
import app.ui.remember.spacedBy8
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationCardState
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCard
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun ThankYouOrderItemContent(
    modifier: Modifier = Modifier,
    model: CheckoutItemUiModel,
    showPriceDetails: Boolean,
) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current
    // The thumbnail URL is rebuilt only when the item's image changes.
    val imageUrl = remember(model.imageUrl) {
        UrlFactory(urlWrapper = context.createWrapper()).buildThumbnailUrl(model.imageUrl)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Merging descendants makes accessibility services read the image, identifier, name and
        // variations of one item as a single node instead of separate focus stops.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = theme.spacedBy16,
            verticalAlignment = Alignment.Top,
        ) {
            // The default product drawable is painted behind the loaded image, so the fixed-size
            // box shows a placeholder while loading or when the URL yields no image.
            ImageLoader(
                modifier = Modifier.withSemanticsId(
                    semanticsIdentifier = "thankYou_itemImage_image",
                )
                    .clipRadius8()
                    .size(size = thumbnailSize)
                    .paint(
                        painter = painterResource(R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds,
                    ),
                model = ImageData(url = imageUrl),
                scale = ContentScale.Crop,
                null,
            )
            // Weight 1 gives the text column all width left after the fixed thumbnail and the 16dp
            // gap, so long names wrap or ellipsize instead of pushing the row wider.
            Column(
                modifier = Modifier.weight(weight = 1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy8(),
            ) {
                Text(
                    text = model.identifier,
                    color = theme.contentSubtleColor,
                    style = theme.typography.bodyS,
                    modifier = Modifier.withSemanticsId(
                        semanticsIdentifier = "thankYou_itemSku_text",
                    ),
                )
                // The name is capped at two lines with an ellipsis, so a long product name cannot
                // push the price row down beyond that.
                Text(
                    text = model.name,
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelSRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.withSemanticsId(
                        semanticsIdentifier = "thankYou_itemName_text",
                    ),
                )
                // The variations column is only emitted when there is at least one entry, so an
                // empty list adds no top padding under the name.
                if (model.variations.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(top = theme.spacings.spacing4),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing2),
                    ) {
                        model.variations.forEach {
                            // Every variation line shares the same semantics id, so lookups by
                            // that id can return several nodes for one item.
                            Text(
                                text = it,
                                color = theme.contentSubtleColor,
                                style = theme.typography.bodyS,
                                modifier = Modifier.withSemanticsId(
                                    semanticsIdentifier = "thankYou_itemVariation_text",
                                ),
                            )
                        }
                    }
                }
            }
        }
        // The customization card is shown only when the item carries a configuration, and it
        // always starts collapsed.
        model.customizationConfiguration?.let { customization ->
            CustomizationConfigurationCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = theme.spacings.spacing16,
                    ),
                customizationConfiguration = customization,
                state = CustomizationCardState.Expand(expand = false),
            )
        }
        // The quantity is formatted into the label string, so the resource must take one argument
        // matching model.quantity's type.
        PriceRowContent(
            modifier = Modifier
                .padding(
                    top = theme.spacings.spacing24,
                ),
            label = stringResource(CoreR.string.checkout_quantity_label, model.quantity),
            value = model.priceInfo.price,
            showPriceDetails = showPriceDetails,
        )
    }
}

/**
 * The thumbnail is a fixed square of 112dp, whatever the size of the downloaded image; Crop fills
 * it without distortion.
 */
private val thumbnailSize = 112.dp

private val previewSuccessState: ThankYouViewState.Success =
    objectProvider.getObject(LVAppThankYouObjectProviderKey.KEY_SUCCESS_STATE)

/*
 * Draws a product reference row: a square product image on the left and a column of text beside
 * it. The image is two layers of the same clipped size in a Box: a local drawable chosen from the
 * product background, with a remotely loaded image drawn over it. ProductReferencesRow shows an
 * optional tag, an optional SKU line, the name and any variation lines. ProductReferencesRowLegacy
 * always shows a SKU line and the name. Three previews render both variants with no image URL or
 * background.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.clipRadius8
import app.ui.remember.contentSubtleColor
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.ProductUtils
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

/**
 * Used both as the on-screen size and, through value.toInt(), as the number 109 passed to the URL
 * builder; that number is the raw dp value, not a density-scaled pixel count.
 */
private val ImageSize = 109.dp

/**
 * Text lines appear in this order: tag, SKU, name, variations. A null tag or SKU id removes that
 * line and its spacer. A null name still leaves an empty Text in place. An empty variations list
 * adds nothing, not even a spacer.
 */
@Composable
fun ProductReferencesRow(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    background: ProductBackground?,
    sku: SkuIdUiModel? = null,
    name: String?,
    variations: List<String>,
    tag: String? = null
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null imageUrl skips URL building, so imageSrc is null.
        val imageSrc = imageUrl?.let {
            UrlFactory
                .buildSquareImageUrl(
                    it,
                    ImageSize.value.toInt(),
                    ImageConfiguration.Background.Transparent
                )
        }
        // Falls back to an empty string so ImageData always receives a non-null String.
        val image = imageSrc ?: ""
        // Both layers share this modifier, so the drawable and the loaded image get the same size
        // and corner clipping and line up exactly.
        val imageModifier = clipRadius8(theme, Modifier.size(ImageSize))
        // Box draws its children in order, so the loaded image sits on top of the background
        // drawable.
        Box {
            // The drawable is resolved from the front view, the nullable background and a 1:1
            // ratio, which matches the square size of the loaded image.
            Image(
                painter = painterResource(
                    ProductUtils.getDrawableRes(
                        ProductUtils.ProductImageTypeItemView.FRONT,
                        background,
                        ProductUtils.ProductImageRatio.R1_1
                    )
                ),
                contentDescription = "background",
                modifier = imageModifier
            )
            // aspectRatio(1f, true) keeps the loaded image square, with height constraints checked
            // first, on top of the fixed size already applied.
            ImageLoader(
                imageModifier
                    .withSemanticsId("productPreview_productImage_image")
                    .aspectRatio(1f, true),
                ImageData(image),
                ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (tag != null) {
                LVTag(
                    modifier = Modifier.withSemanticsId("productPreview_tag_text"),
                    text = tag,
                )
                Spacer(modifier = Modifier.height(theme.spacings.spacing8))
            }
            // The line is shown only when both the model and its id are non-null; the lambda
            // parameter shadows the sku argument with the id string.
            sku?.id?.let { sku ->
                Text(
                    text = sku,
                    color = theme.colors.contentSubtleColor,
                    style = theme.typography.bodyS,
                )
                Spacer(modifier = Modifier.height(theme.spacings.spacing8))
            }
            Text(
                text = name ?: "",
                modifier = Modifier.withSemanticsId("productPreview_name_text"),
                color = theme.colors.contentIntenseColor,
                style = theme.typography.bodyS,
            )
            // A single 4dp spacer separates the name from the whole list; the variation lines
            // themselves have no spacing between them.
            if (variations.isNotEmpty()) {
                Spacer(modifier = Modifier.height(theme.spacings.spacing4))
                // The lambda parameter shadows the name argument; every variation Text carries the
                // same semantics id.
                variations.forEach { name ->
                    Text(
                        text = name,
                        modifier = Modifier.withSemanticsId("productPreview_variation_text"),
                        color = theme.colors.contentSubtleColor,
                        style = theme.typography.bodyS,
                    )
                }
            }
        }
    }
}

/**
 * Unlike ProductReferencesRow, this variant takes the SKU as a plain string and always emits the
 * SKU Text, empty when sku is null. It uses the labelSRegular style, has no spacers, tag or
 * variations, and gives the background drawable no content description.
 */
@Composable
fun ProductReferencesRowLegacy(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    background: ProductBackground?,
    sku: String?,
    name: String?,
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageSrc = imageUrl?.let {
            UrlFactory
                .buildSquareImageUrl(
                    it,
                    ImageSize.value.toInt(),
                    ImageConfiguration.Background.Transparent
                )
        }
        val image = imageSrc ?: ""
        val imageModifier = clipRadius8(theme, Modifier.size(ImageSize))
        Box {
            Image(
                painter = painterResource(
                    ProductUtils.getDrawableRes(
                        ProductUtils.ProductImageTypeItemView.FRONT,
                        background,
                        ProductUtils.ProductImageRatio.R1_1
                    )
                ),
                contentDescription = null,
                modifier = imageModifier
            )
            // Applies the semantics id after aspectRatio, the reverse of the order used in
            // ProductReferencesRow.
            ImageLoader(
                imageModifier
                    .aspectRatio(1f, true)
                    .withSemanticsId("pdp_ProductReference_image"),
                ImageData(image),
                ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = sku ?: "",
                modifier = Modifier.withSemanticsId("pdp_ProductReferenceSku_text"),
                color = theme.colors.contentSubtleColor,
                style = theme.typography.labelSRegular,
            )
            Text(
                text = name ?: "",
                modifier = Modifier.withSemanticsId("pdp_ProductReferenceName_text"),
                color = theme.colors.contentIntenseColor,
                style = theme.typography.bodyS
            )
        }
    }
}

/**
 * With a null imageUrl and background, this preview renders the empty-string image and the
 * drawable resolved for a null background.
 */
@Preview(showBackground = true)
@Composable
private fun ProductReferencesRowLegacyPreview() {
    LVAppDalteTiaTheme {
        ProductReferencesRowLegacy(
            imageUrl = null,
            background = null,
            sku = "M00000",
            name = "Product name",
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ProductReferencesRowPreview() {
    LVAppDalteTiaTheme {
        ProductReferencesRow(
            imageUrl = null,
            background = null,
            sku = SkuIdUiModel("M00000"),
            name = "Product name",
            variations = listOf("Variation"),
        )
    }
}

/**
 * Same input as the preview above, plus a tag, so the tag line and its 8dp spacer appear above the
 * SKU.
 */
@Preview(showBackground = true)
@Composable
private fun ProductReferencesRowWithTagPreview() {
    LVAppDalteTiaTheme {
        ProductReferencesRow(
            imageUrl = null,
            background = null,
            sku = SkuIdUiModel("M00000"),
            name = "Product name",
            variations = listOf("Variation"),
            tag = "Tag",
        )
    }
}

package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTag
import com.lanteren.android.presentation.compose.components.LVPagerLineIndicator
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.imageloading.PredefinedImageRequestOptions
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Renders one product tile in the list. A Box stacks the image pager and the text column, then
 * places a feature badge at the top start, a wishlist icon at the top end and, while loading, a
 * full-size overlay above everything. A tap on the card calls onClick. The colour swatches forward
 * to onColorClick, and the wishlist icon forwards the requested new state to onWishlistChange. The
 * current values of product.isLoading and product.data are read once here and passed down to the
 * children.
 */
@Composable
fun ProductCell(
    modifier: Modifier = Modifier,
    product: PLPItemUiModel.ProductUiModel,
    onColorClick: (ProductVariationUiModel) -> Unit,
    onWishlistChange: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    // The cell counts as loading when the product itself is loading or its wishlist state reports
    // loading. The == true comparison makes a null wishlistState, or a null chain result, count as
    // not loading.
    val isLoading = product.isLoading.value || product.data.value.wishlistState?.value?.isLoading == true
    val productUiData = product.data.value
    val context = LocalContext.current
    // The accessibility text is rebuilt only when productUiData changes, because that is the only
    // remember key. commercialTags, priceInfo and colorList are read from product but are not
    // keys, so a change to only those keeps the cached text.
    val contentDescription = remember(productUiData) {
        context.resources.run {
            buildString {
                // Parts are appended in a fixed order: name, each tag, the price prefix, the
                // price, the VAT text, the colour count and then one feature label. For example,
                // name "Bag", tags ["New"] and a non-variable price "100" with VAT give
                // "Bag,New,100," followed by the VAT string.
                append(product.data.value.name + ",")
                product.commercialTags.forEach { tag ->
                    append(tag + ",")
                }
                // With a null priceInfo, no price, prefix or VAT text is announced.
                product.priceInfo?.let { priceInfo ->
                    if (priceInfo.isVariable) {
                        append(getString(CoreR.string.plp_price_from))
                    }
                    if (priceInfo.price.isNotNullOrBlank()) {
                        append(priceInfo.price + ",")
                    }
                    if (priceInfo.isVATIncluded) {
                        append(getString(CoreR.string.global_vat_included))
                    }
                }

                // The colour phrase is added only for more than one variation. For 3 variations,
                // getQuantityString picks the plural form for 3 and formats 3 into it. A single
                // colour adds nothing.
                val colourVariationList = product.colorList
                val variantsCount = colourVariationList.size
                if (variantsCount > 1) {
                    append(getQuantityString(CoreR.plurals.alt_colors_available, variantsCount, variantsCount))
                }
                when {
                    product.data.value.isTryOnAvailable -> {
                        append(getString(CoreR.string.alt_vto))
                    }
                    product.data.value.isPersonalizationAvailable -> {
                        append(getString(CoreR.string.alt_customizable))
                    }
                    product.data.value.isArAvailable -> {
                        append(getString(CoreR.string.alt_three_dim))
                    }
                }
            }
        }
    }
    // The outer Box owns the card click and the card test tag. The badges, wishlist icon and
    // overlay are declared after the Column, so they are drawn above it.
    Box(
        modifier = modifier.clickableOnce(onClick = { onClick() }).withTestTag("plp_productCard_view")
    ) {
        // mergeDescendants folds the image, texts and swatches into one accessibility node, which
        // carries the description built above. The badges and wishlist icon sit outside this
        // Column and keep their own semantics.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                }
        ) {
            ImageSlider(
                productUiData.assetList,
            )
            Column(
                modifier = Modifier.padding(
                    start = LVAppDalteTiaTheme.spacings.spacing12,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing12,
                    bottom = LVAppDalteTiaTheme.spacings.spacing12
                ),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4)
            ) {
                // The tag row is composed only when tags exist, so an empty list adds no row to
                // the spaced column.
                if (product.commercialTags.isNotEmpty()) {
                    CommercialTags(
                        commercialTags = product.commercialTags,
                    )
                }
                // Long names are cut to three lines and end with an ellipsis.
                Text(
                    text = productUiData.name,
                    modifier = Modifier.withSemanticsId("plp_productName_text"),
                    style = LVAppDalteTiaTheme.typography.labelSRegular,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Column(Modifier.fillMaxWidth()) {
                    // The price sits on the left and the swatches on the right. The weighted
                    // Spacer pushes the swatches to the end even when priceInfo is null and no
                    // price is drawn.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        product.priceInfo?.also { priceInfo ->
                            ProductPrice(priceInfo)
                        }
                        Spacer(Modifier.weight(1f))
                        // ColourVariances draws swatches only for two or more variations, so a
                        // one-item list still enters it but draws an empty Row.
                        if (product.colorList.isNotEmpty()) {
                            ColourVariances(
                                currentVariantSku = productUiData.sku,
                                variantList = product.colorList,
                                onVariantClick = { variation ->
                                    // Colour changes are ignored while the cell is loading
                                    if (!isLoading) {
                                        onColorClick(variation)
                                    }
                                },
                                onCardClick = onClick
                            )
                        }
                    }
                    // The VAT line is a separate row under the price and swatches, shown only when
                    // priceInfo exists and marks VAT as included.
                    product.priceInfo?.also { priceInfo ->
                        if (priceInfo.isVATIncluded) {
                            val vatText = stringResource(CoreR.string.global_vat_included)
                            Text(
                                modifier = Modifier.withSemanticsId("plp_vat_text"),
                                text = vatText,
                                style = LVAppDalteTiaTheme.typography.labelSRegular,
                                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                            )
                        }
                    }
                }
            }
        }
        // Only one badge is shown, chosen by the same try-on, personalization, AR priority used in
        // the description.
        if (productUiData.isTryOnAvailable) {
            TryOnBadge(modifier = Modifier.align(Alignment.TopStart))
        } else if (productUiData.isPersonalizationAvailable) {
            PersonalizationBadge(modifier = Modifier.align(Alignment.TopStart))
        } else if (productUiData.isArAvailable) {
            ArBadge(modifier = Modifier.align(Alignment.TopStart))
        }
        // The wishlist icon appears only when wishlistState is non-null. The product name is
        // passed as skuId and is formatted into the icon's accessible text.
        productUiData.wishlistState?.also { wishlist ->
            WishlistIcon(
                modifier = Modifier.align(Alignment.TopEnd),
                skuId = productUiData.name,
                wishlistStateUiModel = wishlist.value,
                onWishlistClick = onWishlistChange
            )
        }
        // The overlay is the last child, so it covers the whole cell and takes taps while loading.
        if (isLoading) {
            ProductCellLoadingOverlay()
        }
    }
}

/**
 * Shows the product assets in a square pager, one page per asset, each loading a thumbnail URL
 * built by UrlFactory. A line indicator follows when there is more than one image. Otherwise, a
 * small spacer takes its place.
 */
@Composable
private fun ImageSlider(images: List<AssetUiModel>) {
    val context = LocalContext.current
    // The UrlFactory is created on first composition and kept across recompositions, since
    // remember has no key.
    val urlFactory = remember { UrlFactory(context.createWrapper()) }
    // The page count lambda reads images.size, so the pager follows the current list. An empty
    // list gives a pager with no pages.
    val pagerState = rememberPagerState { images.size }

    Column {
        HorizontalPager(state = pagerState,
            modifier = Modifier
                .aspectRatio(ratio = 1f)
                .withSemanticsId("plp_productImages_pager"),
            pageContent = { page ->
                AsyncImage(
                    model = ImageRequest.Builder(context).apply {
                        with(PredefinedImageRequestOptions) {
                            // When the asset has no image or URL, null is passed to
                            // applyDefaultOptions as the data instead of the page being skipped.
                            applyDefaultOptions(
                                context,
                                images[page].image?.url?.let(urlFactory::buildThumbnailUrl)
                            )
                        }
                    }.build(),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.placeholder_transparent),
                    contentDescription = null,
                )
            }
        )
        // The indicator is shown only when there is something to page through. The spacer gives
        // single-image cells a fixed gap instead.
        if (images.size > 1) {
            LVPagerLineIndicator(
                pagerState,
                images.size,
            )
        } else {
            Spacer(
                modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing2)
            )
        }
    }
}

/**
 * Shows the price, preceded by a "from" label when priceInfo.isVariable marks the price as
 * variable.
 */
@Composable
private fun ProductPrice(priceInfo: PLPItemUiModel.ProductUiModel.PriceInfoUiModel) {
    Column {
        if (priceInfo.isVariable) {
            Text(
                modifier = Modifier.withSemanticsId("plp_priceIndication_text"),
                text = stringResource(id = CoreR.string.plp_price_from),
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle
            )
        }
        Text(
            text = priceInfo.price,
            modifier = Modifier.withSemanticsId("plp_productPrice_text"),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense
        )
    }
}

/**
 * Draws at most two colour swatches, taken from the first two list entries, and a "+ n" counter
 * for the rest. For example, 5 variations give two swatches and "+ 3". A swatch tap passes its
 * variation to onVariantClick. A tap on the counter calls onCardClick, the same action as tapping
 * the card.
 */
@Composable
private fun ColourVariances(
    currentVariantSku: SkuIdUiModel,
    variantList: List<ProductVariationUiModel>,
    onVariantClick: (ProductVariationUiModel) -> Unit,
    onCardClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8)
    ) {
        val currentVariantColor = LVAppDalteTiaTheme.colors.sem.contentIntense
        // The width of the selection ring stroke, taken as 1 converted through dpToPx.
        val strokeWidth = dpToPx(1f)
        val strokeRadius = LVAppDalteTiaTheme.dimens.dimens1
        // Swatches are only shown when there are at least two variations
        if (variantList.size >= 2) {
            // The loop always runs for indices 0 and 1. The size check above ensures both exist.
            for (variantIndex in 0 until 2) {
                val colourVariation = variantList[variantIndex]
                // A swatch is selected when its sku equals the sku currently shown by the cell.
                val isSelected = currentVariantSku == colourVariation.sku
                val rainbowsTestTag = if (isSelected) {
                    Modifier.withSemanticsId("plp_rainbowIndicator_view")
                } else {
                    Modifier.withSemanticsId("plp_rainbow_view")
                }
                Box(
                    modifier = rainbowsTestTag
                        .clickableOnce(
                            onClick = {
                                onVariantClick(colourVariation)
                            }
                        )
                        .drawBehind {
                            // A ring is drawn behind every swatch but stays transparent unless the
                            // swatch is selected. Its radius is half the box width plus dimens1,
                            // so it sits just outside the swatch. For example, a 20px-wide box
                            // with dimens1 at 2px gives a 12px radius.
                            drawCircle(
                                color = currentVariantColor.takeIf { isSelected } ?: Color.Transparent,
                                style = Stroke(width = strokeWidth),
                                radius = size.width / 2 + strokeRadius.toPx(),
                                center = center
                            )
                        }
                ) {
                    // Padding comes before size, so the image itself is dimens8 square and the
                    // bottom padding adds height below it. Clipping to CircleShape makes the
                    // swatch round.
                    ImageLoader(
                        Modifier
                            .padding(
                                bottom = LVAppDalteTiaTheme.spacings.spacing4
                            )
                            .size(LVAppDalteTiaTheme.dimens.dimens8)
                            .clip(CircleShape)
                            .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true),
                        ImageData(colourVariation.characteristic.image.url)
                    )
                }
            }
        }
        // The counter shows how many variations are not drawn as swatches. It appears only from
        // three variations up.
        if (variantList.size > 2) {
            Box(modifier = Modifier
                .withSemanticsId("plp_rainbowMore_view")
                .clickableOnce(
                    onClick = { onCardClick() }
                )) {
                Text(
                    text = AnnotatedString("+ ${variantList.size - 2}"),
                    modifier = Modifier.align(Alignment.Center),
                    style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                )
            }
        }
    }
}

/**
 * Lays the tags out in a FlowRow that wraps onto new lines when they don't fit. Each tag uses the
 * secondary tag style with a subtle one-unit border.
 */
@Composable
private fun CommercialTags(commercialTags: List<String>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8)
    ) {
        commercialTags.forEach {
            LVTag(
                modifier = Modifier.withSemanticsId("plp_commercialTag_view"),
                tag = LVAppDalteTiaTheme.tags.secondary.copy(
                    style = LVAppDalteTiaTheme.typography.labelXSMedium,
                    border = ConfigurationTag.Border.Stroke(
                        color = LVAppDalteTiaTheme.colors.sem.borderSubtle,
                        width = LVAppDalteTiaTheme.dimens.dimens1
                    )
                ),
                text = it
            )
        }
    }
}

/**
 * Draws the try-on icon at small icon size, inset by spacing12 from the corner the caller aligns
 * it to. It has no content description, since the try-on feature is already announced in the card
 * text.
 */
@Composable
private fun TryOnBadge(modifier: Modifier = Modifier) {
    Icon(
        modifier = modifier
            .padding(LVAppDalteTiaTheme.spacings.spacing12)
            .size(IconSize.s)
            .withTestTag("plp_arVTO_image"),
        painter = painterResource(id = LVAppDalteTiaTheme.icons.ar),
        tint = LVAppDalteTiaTheme.colors.sem.contentIntense,
        contentDescription = null
    )
}

/**
 * Draws the personalization icon on a rounded, lightly filled chip. The outer padding offsets the
 * chip from the corner. clip and background then shape the chip, and the inner padding keeps the
 * icon off its edges.
 */
@Composable
fun PersonalizationBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing12,
                top = LVAppDalteTiaTheme.spacings.spacing8
            )
            .clip(LVAppDalteTiaTheme.shapes.radius8)
            .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
            .padding(all = LVAppDalteTiaTheme.spacings.spacing4)
    ) {
        Icon(
            modifier = Modifier.size(IconSize.s),
            painter = painterResource(id = LVAppDalteTiaTheme.icons.customization),
            tint = LVAppDalteTiaTheme.colors.sem.contentIntense,
            contentDescription = null
        )
    }
}

/**
 * The size is set first to dimens16 plus spacing12 on each side, and the padding then leaves a
 * dimens16 icon inside. Unlike the other badges, this one carries its own content description.
 */
@Composable
private fun ArBadge(modifier: Modifier = Modifier) {
    val spacing12 = LVAppDalteTiaTheme.spacings.spacing12
    Icon(
        modifier = modifier
            .size(LVAppDalteTiaTheme.dimens.dimens16 + spacing12 * 2)
            .padding(spacing12)
            .withTestTag("plp_arVTO_image"),
        painter = painterResource(id = LVAppDalteTiaTheme.icons.ar),
        tint = LVAppDalteTiaTheme.colors.sem.contentIntense,
        contentDescription = stringResource(CoreR.string.product_try_on_watch_label)
    )
}

/**
 * Picks the icon, test tag and accessible text from isInWishlist. A tap passes the opposite of the
 * current state, so a filled icon requests removal and an empty one requests adding.
 */
@Composable
private fun WishlistIcon(
    modifier: Modifier = Modifier,
    skuId: String,
    wishlistStateUiModel: PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel,
    onWishlistClick: (Boolean) -> Unit,
) {
    val wishlistIcon = if (wishlistStateUiModel.isInWishlist) {
        LVAppDalteTiaTheme.icons.wishlistFilled
    } else {
        LVAppDalteTiaTheme.icons.wishlist
    }
    val wishlistIconTestTag = if (wishlistStateUiModel.isInWishlist) {
        "plp_wishlist_button_filled"
    } else {
        "plp_wishlist_button"
    }
    val wishlistAltText = (
        if (wishlistStateUiModel.isInWishlist) {
            stringResource(CoreR.string.alt_remove_from_wishlist, skuId)
        } else {
            stringResource(CoreR.string.alt_add_to_wishlist, skuId)
        }
        )
    val wishlistIconPadding = LVAppDalteTiaTheme.spacings.spacing12
    // clickableOnce comes before size and padding, so the whole dimens16-plus-padding area takes
    // the tap, not only the drawn icon.
    Icon(
        modifier = modifier
            .clickableOnce(
                onClick = {
                    onWishlistClick(!wishlistStateUiModel.isInWishlist)
                }
            )
            .size(LVAppDalteTiaTheme.dimens.dimens16 + wishlistIconPadding * 2)
            .padding(wishlistIconPadding)
            .withTestTag(wishlistIconTestTag),
        painter = painterResource(id = wishlistIcon),
        tint = LVAppDalteTiaTheme.colors.sem.contentIntense,
        contentDescription = wishlistAltText,
    )
}

@Composable
private fun ProductCellLoadingOverlay() {
    // The interaction source is remembered so the same instance is kept across recompositions of
    // the overlay.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The overlay tints the whole cell and has a clickable with no indication and an empty
    // onClick. Taps land on it and do nothing, so they don't reach the card, swatches or wishlist
    // icon underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.colors.sem.accent.copy(alpha = LVAppDalteTiaTheme.opacity.opacity25))
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                enabled = true,
                onClick = {}
            )
            .navigationBarsPadding()
    ) {
        // The spinner is centred in the overlay area that remains after navigationBarsPadding is
        // applied.
        ProgressView(Modifier.align(Alignment.Center))
    }
}

/**
 * Preview of the swatch row with an empty list, which renders an empty Row because neither the
 * swatch branch nor the counter branch applies.
 */
@Preview
@Composable
private fun ColourVariancesPreview() {
    LVAppDalteTiaTheme {
        ColourVariances(
            currentVariantSku = SkuIdUiModel("M00000"),
            variantList = emptyList(),
            onVariantClick = {},
            onCardClick = {},
        )
    }
}

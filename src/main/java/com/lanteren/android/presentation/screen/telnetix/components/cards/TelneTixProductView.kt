/*
 * Renders a products section either as one full-width card or as a two-column grid of cards,
 * depending on how many products the section holds. The public view decides the layout and hands a
 * position index to the private card, which looks the product up again in the section by that
 * index. The card shows an image, an auto-playing video with an optional play/pause button, or a
 * placeholder drawable, and adds a badge when personalization applies. Below the media it shows
 * either a name, wishlist icon and price block or skeleton bars. Taps on the card and on the
 * wishlist icon report the same index back to the caller.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.compose.togglePlayPause
import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.media3.common.util.UnstableApi
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVVerticalGrid
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductDisplayStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductImageStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PersonalizationBadge
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Chooses the layout from the product count. Nothing is drawn when products is null or empty,
 * because the takeIf at the start filters those cases out.
 */
@OptIn(UnstableApi::class)
@Composable
fun TelneTixProductView(
    modifier: Modifier = Modifier,
    section: ProductsArticleSectionUiModel,
    showVideoControls: Boolean = false,
    aspectRatio: Float,
    onWishlistClick: ((Int) -> Unit)? = { /* NO-OP */ },
    onClick: (Int) -> Unit,
) {
    // A null list counts as size 1, and an empty list as 0, so both give false. Only two or more
    // products switch to the grid; for example, 3 products gives true.
    val isMultiple = (section.products?.size ?: 1) > 1

    // The grid spanCount is only ever 2, since the single-product branch below never reaches the
    // grid.
    val spanCount = if (isMultiple) 2 else 1
    val context = LocalContext.current
    section.products?.takeIf { it.isNotEmpty() }?.let { items ->
        if (!isMultiple) {
            Box(modifier = modifier) {
                // Index 0 is passed because Product reads model.products[index] itself, and the
                // single case holds exactly one product.
                Product(
                    section,
                    onClick,
                    isMultiple,
                    aspectRatio,
                    showVideoControls,
                    context,
                    onWishlistClick,
                    0
                )
            }
        } else {
            // Pads the grid with trailing spacer cells after the products
            val productsWithSpacer = buildList<SmallProductCell> {
                // Every product maps to the same ImmersiveProductCell value, so the cell carries
                // no data. The grid position is what identifies the product. Products come first,
                // so positions 0 to size-1 line up with the section's list.
                addAll(items.map { ImmersiveProductCell })
                // Adds items.size % 2 + 1 spacer cells. With 3 products that is 3 % 2 + 1 = 2
                // spacers, 5 cells in all. With 2 products it is 0 + 1 = 1 spacer, 3 cells in all.
                repeat(items.size % spanCount + 1) {
                    add(ImmersiveSpacerCell)
                }
            }
            // The index the grid passes to the content lambda goes straight into Product as the
            // list position. This relies on the product cells coming before the spacers in
            // productsWithSpacer.
            LVVerticalGrid(
                modifier = modifier,
                spanCount = spanCount,
                items = productsWithSpacer,
            ) { index, product ->
                when (product) {
                    is ImmersiveProductCell -> {
                        // Product uses this index for the list lookup, for the left/right padding
                        // parity, and for both click callbacks.
                        Product(
                            section,
                            onClick,
                            isMultiple,
                            aspectRatio,
                            showVideoControls,
                            context,
                            onWishlistClick,
                            index
                        )
                    }

                    is ImmersiveSpacerCell -> {
                        // Spacer cells paint the same background as the product cards, a theme
                        // colour or surfaceExtraLight, so the empty grid slots blend with the
                        // cards.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    section.mainTheme?.backgroundColor?.toColor()
                                        ?: LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one product card from model.products[index]. isGridLayout changes the media padding and
 * the size of the wishlist icon.
 */
@Composable
private fun Product(
    model: ProductsArticleSectionUiModel,
    onProductClick: (Int) -> Unit,
    isGridLayout: Boolean,
    aspectRatio: Float,
    showVideoControls: Boolean,
    context: Context,
    onWishlistClick: ((Int) -> Unit)?,
    index: Int,
) {
    // A null products list or a null entry at index renders nothing.
    model.products?.get(index)?.let { product ->
        val theme = LVAppDalteTiaTheme

        // The whole column is one click target that reports the index. Merged semantics present
        // the card to accessibility as one node.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    model.mainTheme?.backgroundColor?.toColor()
                        ?: LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                )
                .clickableOnce(onClick = { onProductClick(index) })
                .semantics(mergeDescendants = true) {
                    // The content description is set only when a name exists, so cards without a
                    // name have no merged label from this block.
                    product.info?.name?.let { contentDescription = it }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val spacing16 = theme.spacings.spacing16
            // For the MARIE_LOUISE style in the grid, an even index (left column) gets the full S
            // start and S/2 end, and an odd index gets S/2 start and S end. The two columns' inner
            // halves add to S, matching the outer margins. A single card gets S on both sides.
            Box(
                modifier = Modifier
                    .conditional(
                        model.imageStyle == TelneTixProductImageStyleUiModel.MARIE_LOUISE
                    ) {
                        if (isGridLayout) {
                            if (index % 2 == 0) {
                                Modifier.padding(start = spacing16, end = spacing16 / 2)
                            } else {
                                Modifier.padding(start = spacing16 / 2, end = spacing16)
                            }
                        } else {
                            Modifier.padding(horizontal = spacing16)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // An image takes priority: if both image and video are present, only the image is
                // shown.
                if (product.asset?.image != null) {
                    ImageLoader(
                        modifier = Modifier
                            .aspectRatio(aspectRatio)
                            .fillMaxSize()
                            .clipToBounds(),
                        data = ImageData(product.asset.image.url),
                        scale = ContentScale.Crop
                    )
                } else if (product.asset?.video != null) {
                    // remember keeps the same player instance across recompositions of this card.
                    // Without it, each recomposition would build a new player.
                    val player = remember { LvExoPlayer(context) }

                    Box {
                        // Playback starts automatically. When it starts, the same onProductClick
                        // used for taps is invoked with this index, so the caller receives a click
                        // event without a tap.
                        LvVideoPlayer(
                            modifier = Modifier
                                .aspectRatio(aspectRatio)
                                .fillMaxSize()
                                .clipToBounds()
                                .withDefaults(),
                            player = player.player,
                            url = product.asset.video.url,
                            placeholder = product.asset.video.placeholder,
                            contentScale = ContentScale.Crop,
                            autoPlay = true,
                            showControls = showVideoControls,
                            resizeMode = 4,
                            onStarted = {
                                onProductClick.invoke(index)
                            },
                        )
                    }
                    // The button is aligned to the bottom-end of the outer media Box. It reads
                    // player.isPlaying.value during composition to pick its icon, and tapping it
                    // toggles the player.
                    if (showVideoControls) {
                        LVPlayPauseButton(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            isPlaying = player.isPlaying.value,
                            onClick = {
                                player.togglePlayPause()
                            }
                        )
                    }
                } else {
                    // With neither image nor video, a fixed placeholder drawable is shown with no
                    // content description.
                    Image(
                        painter = painterResource(id = R.drawable.placeholder),
                        contentDescription = null
                    )
                }
                // The badge needs both the personalization flag and the FULL_DETAILS style. It is
                // drawn after the media, so it sits on top at the top-start corner.
                if (product.info?.isPersonalizationAvailable == true &&
                    model.displayStyle == TelneTixProductDisplayStyleUiModel.FULL_DETAILS
                ) {
                    PersonalizationBadge(
                        modifier = Modifier.align(Alignment.TopStart),
                    )
                }
            }

            // True only when info exists and both price and name are null or blank; a null info
            // gives false. Despite its name, a true value hides the text block below.
            val shouldDisplayDetails = product.info?.let {
                it.price.isNullOrBlank() && it.name.isNullOrBlank()
            } ?: false
            // The text block is skipped for IMAGE_ONLY and for info with no name and no price. A
            // null info still enters it and reaches the skeleton branch.
            if (model.displayStyle != TelneTixProductDisplayStyleUiModel.IMAGE_ONLY && !shouldDisplayDetails) {
                // Holds the column's measured size, refreshed each time it is laid out.
                var labelSize by remember { mutableStateOf(Size.Zero) }
                Column(
                    modifier = Modifier
                        .padding(
                            start = spacing16, end = spacing16,
                            bottom = LVAppDalteTiaTheme.spacings.spacing40,
                            top = spacing16
                        )
                        .onGloballyPositioned { layoutCoordinates ->
                            labelSize = layoutCoordinates.size.toSize()
                        },
                    verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing2),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Missing info shows loading skeletons in place of the real text.
                    if (product.info != null) {
                        // A theme text colour, when present, overrides the default contentIntense.
                        // The same colour tints the wishlist icon.
                        val textColor = model.mainTheme?.textColor?.toColor()
                            ?: LVAppDalteTiaTheme.colors.sem.contentIntense
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives the name all the width the icon leaves, so the icon
                            // stays at the row's end. A long name is cut to two lines with an
                            // ellipsis, and a null name shows as empty.
                            Text(
                                modifier = Modifier
                                    .weight(weight = 1f)
                                    .withDefaults(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                                color = textColor,
                                text = product.info.name ?: ""
                            )
                            // The filled or outline icon reflects isInWishlist, so a tap leads to
                            // removing or adding the item.
                            val wishlistedIcon = if (product.info.isInWishlist) {
                                LVAppDalteTiaTheme.icons.wishlistFilled
                            } else {
                                LVAppDalteTiaTheme.icons.wishlist
                            }
                            // The spoken label matches the action the tap performs. The product
                            // name is inserted into the string, with an empty string used when the
                            // name is null.
                            val contentDescription =
                                if (product.info.isInWishlist) {
                                    stringResource(
                                        CoreR.string.alt_remove_from_wishlist,
                                        product.info.name ?: ""
                                    )
                                } else {
                                    stringResource(
                                        CoreR.string.alt_add_to_wishlist,
                                        product.info.name ?: ""
                                    )
                                }
                            // The icon is 16 in the grid and 24 for a single card. A tap forwards
                            // the index to onWishlistClick, and a null callback makes the tap do
                            // nothing. The Button role marks it as a separate control.
                            Icon(
                                modifier = Modifier
                                    .padding(top = theme.spacings.spacing4)
                                    .size(if (isGridLayout) theme.dimens.dimens16 else theme.dimens.dimens24)
                                    .clickableOnce(onClick = { onWishlistClick?.invoke(index) })
                                    .semantics {
                                        role = Role.Button
                                    },
                                painter = painterResource(id = wishlistedIcon),
                                contentDescription = contentDescription,
                                tint = textColor
                            )
                        }
                        // No price line is drawn when price is null. Without a theme colour, the
                        // price falls back to contentSubtle rather than the contentIntense used
                        // for the name.
                        product.info.price?.let { price ->
                            Text(
                                modifier = Modifier.withDefaults(),
                                overflow = TextOverflow.Ellipsis,
                                style = LVAppDalteTiaTheme.typography.labelXXSRegular,
                                color = model.mainTheme?.textColor?.toColor()
                                    ?: LVAppDalteTiaTheme.colors.sem.contentSubtle,
                                text = price
                            )
                        }
                    } else {
                        // The skeleton is two full-width bars of height dimens12, followed by a
                        // title skeleton.
                        repeat(2) {
                            LVSkeletonImage(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(theme.dimens.dimens12)
                            )
                        }
                        LVSkeletonTitle()
                    }
                }
            }
        }
    }
}

/**
 * Uses a one-product section, so this preview shows the single-card Box layout.
 */
@Preview
@Composable
private fun ImmersiveProductBigPreview() {
    LVAppDalteTiaTheme {
        TelneTixProductView(
            section = previewProductsSection,
            aspectRatio = 1f,
            onClick = { _ -> },
            onWishlistClick = { _ -> },
        )
    }
}

/**
 * Uses a three-product section, so this preview shows the grid with two trailing spacer cells.
 */
@Preview
@Composable
private fun ImmersiveProductSmallPreview() {
    LVAppDalteTiaTheme {
        TelneTixProductView(
            section = previewProductsSectionSmall,
            aspectRatio = 1f,
            onClick = { _ -> },
            onWishlistClick = { _ -> },
        )
    }
}

/**
 * Shared preview data. The REGULAR image style means no MARIE_LOUISE inset is applied, and the
 * null asset leads to the placeholder drawable.
 */
private val previewProductsSection = ProductsArticleSectionUiModel(
    key = "preview",
    products = listOf(
        ProductsArticleSectionUiModel.ImmersiveProductUiModel(sku = SkuIdUiModel("M00001"), asset = null),
    ),
    imageStyle = TelneTixProductImageStyleUiModel.REGULAR,
    displayStyle = TelneTixProductDisplayStyleUiModel.FULL_DETAILS,
    mainTheme = null,
    ratio = null,
)

/**
 * Copies the base preview with three products whose skus come from the list index: M00000, M00001
 * and M00002.
 */
private val previewProductsSectionSmall = previewProductsSection.copy(
    products = List(3) { ProductsArticleSectionUiModel.ImmersiveProductUiModel(sku = SkuIdUiModel("M0000$it"), asset = null) },
)

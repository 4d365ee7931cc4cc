/*
 * Renders one tile of the catalog's staggered grid from a QuaroVoThemeItemUiModel.
 * StaggeredGridItem builds a spoken description and draws a clipped, height-capped Box with tap
 * and double-tap handling. It fills that Box with BrandContentItem when the item has brand
 * content, or with ProductGiftItem otherwise. BrandContentItem shows a cropped image or an
 * autoplaying video with its own play/pause button. ProductGiftItem shows the product image, name,
 * price, a personalization badge, a wishlist icon and a one-shot heart animation. Callbacks are
 * rebound on the way down, so the private composables' parameter names differ from the callbacks
 * they end up invoking.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.togglePlayPause
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockListOfQuaroVoItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoTheme
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Upper bound for a tile's height: StaggeredGridItem fills the height its parent offers, but this
 * cap stops the tile from growing past 280dp.
 */
private val ItemMaxHeight = 280.dp

/**
 * The image wins when both image and video are set. Nothing is drawn when neither is set, which
 * leaves only the outer Box's background.
 */
@OptIn(UnstableApi::class)
@Composable
private fun BrandContentItem(
    isEnabled: Boolean,
    model: AssetUiModel,
    contentDescription: String,
    onClick: () -> Unit
) {
    // Read here, in composable scope, because the remember calculation below is not a composable
    // lambda and cannot read composition locals itself.
    val context = LocalContext.current
    when {
        model.image != null -> {
            // Cropped to fill the tile. No click handler is passed here, so taps on an image tile
            // are left to the outer Box's gesture handling.
            ImageLoader(
                modifier = Modifier.withSemanticsId("quaroVo_brandContent_image"),
                data = ImageData(model.image.url),
                scale = ContentScale.Crop,
                contentDescription = contentDescription
            )
        }

        // The remembered player lives as long as this branch stays in composition, so
        // recompositions reuse one LvExoPlayer instead of building a new one each time.
        model.video != null -> {
            // Drives the play/pause button state
            val lvExoPlayer = remember { LvExoPlayer(context) }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Autoplays without built-in controls. A click is forwarded to onClick only while
                // isEnabled is false, the same condition under which StaggeredGridItem attaches
                // its own tap handling.
                LvVideoPlayer(
                    modifier = Modifier.withMediumScrim().withSemanticsId("quaroVo_brandContent_video"),
                    url = model.video.url,
                    autoPlay = true,
                    showControls = false,
                    player = lvExoPlayer.player,
                    onClick = { if (!isEnabled) onClick() }
                )

                // Play state and toggling go through lvExoPlayer. This is the same remembered
                // LvExoPlayer instance whose player is handed to LvVideoPlayer.
                LVPlayPauseButton(
                    modifier = Modifier.align(Alignment.BottomStart)
                        .withSemanticsId("quaroVo_brandContentPlayPause_button"),
                    isPlaying = lvExoPlayer.isPlaying.value,
                    onClick = { lvExoPlayer.togglePlayPause() },
                )
            }
        }
    }
}

/**
 * A BoxScope extension, so the badge, wishlist icon and animation can align themselves to corners
 * of the caller's Box. The wishlist icon sends the sku with SIMPLE_CLICK to onProductClicked. When
 * the heart animation ends, the item is sent with false to onUpdateWishlistClicked.
 * StaggeredGridItem binds these two parameters to its onUpdateWishlistClicked and
 * onWishlistAnimationUpdated.
 */
@Composable
private fun BoxScope.ProductGiftItem(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    quaroVoThemeItem: QuaroVoThemeItemUiModel,
    contentDescription: String,
    onUpdateWishlistClicked: (quaroVoThemeItem: QuaroVoThemeItemUiModel, isInWishList: Boolean) -> Unit,
    onProductClicked: (skuId: SkuIdUiModel, trackingClickType: TrackingClickType) -> Unit,
) {

    // Captured during composition because the click lambda below runs later, outside composition,
    // where composition locals cannot be read.
    val hapticFeedback = LocalHapticFeedback.current
    // The image and the text block split this column's height 70/30 through their weight
    // modifiers. The white background applies to the whole column, behind both parts.
    Column(
        modifier = modifier
            .background(color = Color.White)
            .semantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Product Image
        ImageLoader(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                .weight(0.7f)
                .withSemanticsId("quaroVo_product_image"),
            data = ImageData(
                raw = quaroVoThemeItem.product.mainAsset.image?.url.orEmpty(),
            ),
            placeholder = null,
        )

        // Holds the name, at most two lines with an ellipsis, and then the price. A missing price
        // becomes an empty Text rather than removing the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.3f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Name
            Text(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing12)
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                    .withSemanticsId("quaroVo_productName_text"),
                text = quaroVoThemeItem.product.name,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )

            // Price
            Text(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing12)
                    .withSemanticsId("quaroVo_productPrice_text"),
                text = quaroVoThemeItem.product.price?.formattedValue ?: String(),
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.labelXXSRegular,
            )
        }

    }

    // Customization Icon
    if (quaroVoThemeItem.product.isPersonalizationAvailable) {
        // Shown only for personalizable products and pinned to the top-start corner. It carries
        // its own description, while the inner Image leaves its description null to avoid
        // announcing the badge twice.
        Box(
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens40)
                .align(Alignment.TopStart)
                .semantics {
                    this.contentDescription = "customizable_product"
                }
                .withSemanticsId("quaroVo_productPersonalization_image"),
        ) {

            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(LVAppDalteTiaTheme.dimens.dimens16),
                painter = painterResource(id = LVAppDalteTiaTheme.icons.customization),
                contentDescription = null
            )
        }
    }

    // Wishlist icon
    Box(
        modifier = Modifier
            .size(LVAppDalteTiaTheme.dimens.dimens40)
            .align(Alignment.TopEnd)
            .clickableOnce(enabled = !isEnabled) {
                // Reachable only while isEnabled is false, because clickableOnce is given enabled
                // = !isEnabled. The haptic fires before the callback.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The caller binds this parameter to StaggeredGridItem's onUpdateWishlistClicked.
                // A tap here therefore reports a wishlist toggle for the sku with SIMPLE_CLICK; it
                // does not open the product.
                onProductClicked(
                    quaroVoThemeItem.product.sku,
                    TrackingClickType.SIMPLE_CLICK
                )
            }
            .withSemanticsId("quaroVo_productWishlist_image"),
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .size(LVAppDalteTiaTheme.dimens.dimens16)
                .semantics {
                    role = Role.Image
                    // Mirrors isInWishlist, so accessibility services report the same state that
                    // the filled or outline icon shows. The description joins the product name and
                    // the wishlist label.
                    selected = quaroVoThemeItem.isInWishlist
                },
            painter = painterResource(
                id = if (quaroVoThemeItem.isInWishlist)
                    LVAppDalteTiaTheme.icons.wishlistFilled
                else LVAppDalteTiaTheme.icons.wishlist
            ),
            contentDescription = "${quaroVoThemeItem.product.name} ${
                stringResource(
                    id = CoreR.string.alt_button_wishlist
                )
            }"
        )
    }

    // Added to wishlist animation
    if (quaroVoThemeItem.launchAnimation) {
        // Composed only while launchAnimation is true. When the flag turns false, this block
        // leaves composition and the remembered composition and progress are dropped, so the next
        // launch starts again from 0.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                LVAppDalteTiaTheme.animations.wishlistHeart
            )
        )
        // With default arguments, the animation plays once from 0 to 1.
        val progress by animateLottieCompositionAsState(composition = composition)

        // At the end of the run, the item is reported with false through onUpdateWishlistClicked,
        // which StaggeredGridItem wires to onWishlistAnimationUpdated. This is how the caller
        // learns that the animation has finished.
        if (progress == 1f) {
            onUpdateWishlistClicked(quaroVoThemeItem, false)
        }
        // Declared last in the Box, so it draws above the column, the badge and the wishlist icon.
        LottieAnimation(
            composition = composition,
        )

    }
}


/**
 * Public tile composable. Callbacks are passed down crosswise: onWishlistAnimationUpdated becomes
 * ProductGiftItem's onUpdateWishlistClicked, and onUpdateWishlistClicked becomes ProductGiftItem's
 * onProductClicked. The description joins name, price and custom label with spaces. For example,
 * name "Bag", price "100" and no personalization give "Bag 100 " with a trailing space. A missing
 * price gives "Bag  " with two spaces.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("LongMethod")
fun StaggeredGridItem(
    modifier: Modifier = Modifier,
    quaroVoThemeItem: QuaroVoThemeItemUiModel,
    alpha: Float,
    isEnabled: Boolean,
    onWishlistAnimationUpdated: (quaroVoThemeItem: QuaroVoThemeItemUiModel, isInWishList: Boolean) -> Unit,
    onUpdateWishlistClicked: (skuId: SkuIdUiModel, trackingClickType: TrackingClickType) -> Unit,
    onProductClicked: (productShortUiModel: ProductShortUiModel, isFromGiftcard: Boolean) -> Unit,
) {
    // Description for thematic plp product items
    val productDescription = StringBuilder()
        .append(quaroVoThemeItem.product.name)
        .append(" ")
        .append(quaroVoThemeItem.product.price?.formattedValue.orEmpty())
        .append(" ")
        .append(
            if (quaroVoThemeItem.product.isPersonalizationAvailable)
                stringResource(CoreR.string.alert_product_custom) else String()
        ).toString()

    // Order in the modifier chain matters here. clip comes before background, so the surfaceLight
    // fill gets the radius16 corners. alpha comes after background, so it fades the children but
    // leaves the fill opaque. mergeDescendants turns the whole tile into one accessibility node.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .wrapContentWidth()
            .fillMaxHeight()
            .heightIn(max = ItemMaxHeight)
            .clip(LVAppDalteTiaTheme.shapes.radius16)
            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceLight)
            .conditional(!isEnabled) {
                // Keyed on isEnabled, so the gesture coroutine restarts if the flag changes. A
                // double tap reports a wishlist toggle with DOUBLE_CLICK, and a single tap opens
                // the product with isFromGiftcard false. Because onDoubleTap is set,
                // detectTapGestures waits out the double-tap timeout before it delivers onTap.
                Modifier.pointerInput(isEnabled) {
                    detectTapGestures(
                        onDoubleTap = {
                            onUpdateWishlistClicked(
                                quaroVoThemeItem.product.sku,
                                TrackingClickType.DOUBLE_CLICK
                            )
                        },
                        onTap = {
                            onProductClicked(
                                quaroVoThemeItem.product,
                                false
                            )
                        }
                    )
                }
            }
            .alpha(alpha),

        contentAlignment = Alignment.Center
    )
    {

        // The let block yields Unit, which is never null, so ProductGiftItem is composed only when
        // brandContent is null. A click on brand content opens the product with isFromGiftcard
        // true.
        quaroVoThemeItem.brandContent?.let {
            BrandContentItem(
                isEnabled = isEnabled,
                model = it,
                contentDescription = productDescription,
                onClick = {
                    onProductClicked(
                        quaroVoThemeItem.product,
                        true
                    )
                }
            )
        } ?: ProductGiftItem(
            modifier = Modifier.fillMaxSize(),
            isEnabled = isEnabled,
            quaroVoThemeItem = quaroVoThemeItem,
            contentDescription = productDescription,
            onUpdateWishlistClicked = onWishlistAnimationUpdated,
            onProductClicked = onUpdateWishlistClicked,
        )
    }
}

/**
 * Previews the full grid with the mock theme, zero spacing and insets, scrolling allowed and no-op
 * callbacks.
 */
@Preview
@Composable
private fun StaggeredGridViewPreview() {
    LVAppDalteTiaTheme {
        StaggeredGridView(
            state = rememberLazyGridState(),
            currentTheme = mockQuaroVoTheme,
            spacing = 0f,
            extraBottom = 0.dp,
            bottomInset = 0f,
            topPadding = 0f,
            userScrollEnabled = true,
            enabled = true,
            onUpdateWishlistStatusClicked = { _, _ -> },
            onWishlistAnimationUpdated = { _, _ -> },
            onProductClicked = { _, _ -> },
        )
    }
}

/**
 * Previews a single tile built from the first mock item. isEnabled is true, so neither the outer
 * tap handler nor the wishlist click is active in the preview.
 */
@Preview
@Composable
private fun StaggeredGridItemPreview() {
    LVAppDalteTiaTheme {
        StaggeredGridItem(
            modifier = Modifier,
            quaroVoThemeItem = mockListOfQuaroVoItemUiModel.first(),
            alpha = 1f,
            isEnabled = true,
            onWishlistAnimationUpdated = { _, _ -> },
            onUpdateWishlistClicked = { _, _ -> },
            onProductClicked = { _, _ -> },
        )
    }
}

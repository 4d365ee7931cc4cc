/*
 * Renders one product tile for a gift-theme catalog grid: a square product image on a white
 * rounded card, a filled wishlist heart when the item is wishlisted, and a one-shot heart
 * animation when the model asks for it. Every visual state comes from the QuaroVoThemeItemUiModel
 * argument, and nothing here changes that model. User actions and the end of the animation leave
 * only through the three callbacks: a tap, a double tap or a heart click, and animation
 * completion. Wishlist and animation flags therefore change only when the caller supplies an
 * updated model and the tile recomposes.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoProductItemUiModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun RegularGridItem(
    modifier: Modifier = Modifier,
    giftThemeItem: QuaroVoThemeItemUiModel,
    enabled: Boolean,
    onProductClicked: (product: ProductShortUiModel, launchAnimation: Boolean) -> Unit,
    onWishlistAnimationUpdated: (productWishlist: QuaroVoThemeItemUiModel, animate: Boolean) -> Unit,
    onUpdateWishlistClicked: (skuId: SkuIdUiModel, actionType: TrackingClickType) -> Unit
) {
    // Read here because composition locals can only be read in composable scope, not inside the
    // later onClick lambda.
    val hapticFeedback = LocalHapticFeedback.current
    val name = giftThemeItem.product.name
    // A missing price gives an empty string, so the spoken description is the name followed by a
    // trailing space.
    val formattedValue = giftThemeItem.product.price?.formattedValue ?: ""
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = "$name $formattedValue"
            }
            .clip(RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens8))
            .background(Color.White)
            .padding(LVAppDalteTiaTheme.dimens.dimens16)
            .conditional(!enabled) {
                // Double tap updates the wishlist, a single tap opens the product
                Modifier.pointerInput(enabled) {
                    // Because onDoubleTap is set, onTap only fires after the double-tap timeout
                    // passes without a second tap, so the first tap of a double tap never opens
                    // the product. The pointerInput key restarts this block when enabled changes.
                    // The tap passes isInWishlist as the launchAnimation argument.
                    detectTapGestures(
                        onDoubleTap = {
                            onUpdateWishlistClicked(
                                giftThemeItem.product.sku,
                                TrackingClickType.DOUBLE_CLICK
                            )
                        },
                        onTap = {
                            onProductClicked(giftThemeItem.product, giftThemeItem.isInWishlist)
                        }
                    )
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth plus aspectRatio(1f) gives a square image area: a column 160dp wide
            // yields a 160dp tall box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
                contentAlignment = Alignment.Center
            ) {
                ImageLoader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .withSemanticsId("quaroVo_product_image"),
                    data = ImageData(giftThemeItem.product.mainAsset.image?.url ?: ""),
                )
            }
        }

        // Only a filled heart is drawn, so this tile offers removal or toggling by clicking the
        // heart, while double tap on the card is the other wishlist path.
        if (giftThemeItem.isInWishlist) {
            // Haptic feedback runs before the callback, and the click is reported as SIMPLE_CLICK
            // to tell it apart from the card's DOUBLE_CLICK.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(LVAppDalteTiaTheme.dimens.dimens16)
                    .semantics { role = Role.Button }
                    .clickableOnce(
                        onClick = {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            onUpdateWishlistClicked(
                                giftThemeItem.product.sku,
                                TrackingClickType.SIMPLE_CLICK
                            )
                        }
                    )
                    .withSemanticsId("quaroVo_productWishlist_image"),
                painter = painterResource(LVAppDalteTiaTheme.icons.wishlistFilled),
                contentDescription = "$name ${stringResource(CoreR.string.alt_button_wishlist)}",
            )
        }
        if (giftThemeItem.launchAnimation) {
            // The composition loads asynchronously and is null until ready, so the animation draws
            // nothing at first.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    LVAppDalteTiaTheme.animations.wishlistHeart
                )
            )
            // Played with default settings this runs once, moving progress from 0f to 1f.
            val progress by animateLottieCompositionAsState(composition)
            if (progress == 1f) {
                // Reporting false at progress 1f lets the parent clear launchAnimation. While the
                // flag stays true, every recomposition at full progress repeats this call.
                onWishlistAnimationUpdated(giftThemeItem, false)
            }
            LottieAnimation(
                composition = composition,
            )
        }
    }
}

@Composable
@Preview
private fun RegularGridItemPreview() {
    // Preview of a plain, enabled tile with no heart, using mock product data and no-op callbacks.
    LVAppDalteTiaTheme {
        RegularGridItem(
            giftThemeItem = QuaroVoThemeItemUiModel(
                product = mockQuaroVoProductItemUiModel, brandContent = null, isInWishlist = false
            ), enabled = true, onProductClicked = { _, _ -> },
            onWishlistAnimationUpdated = { _, _ -> },
            onUpdateWishlistClicked = { _, _ -> })
    }
}

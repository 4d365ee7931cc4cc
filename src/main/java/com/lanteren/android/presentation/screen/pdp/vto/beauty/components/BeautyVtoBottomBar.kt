/*
 * Builds the bottom area of the beauty try-on screen: a rounded accent-coloured strip sitting on
 * top of an accent-coloured panel. The panel cross-fades between a looks panel and the regular
 * controls, depending on `showLooks`. The regular controls are a collapsible colour slider above a
 * row of three parts: mode buttons, a camera button and shopping buttons. Every user action is
 * handed back through the callback parameters, so the composable holds no state of its own beyond
 * remembered values. What is shown depends only on `viewState` and the visibility flags passed in.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Renders the try-on bottom bar from `viewState` and the caller's flags. `product` feeds the looks
 * panel and the wishlist descriptions, `colorList` feeds the colour slider, and
 * `colorSelectorProduct` marks the slider's current selection.
 */
@Composable
fun BeautyVtoBottomBar(
    viewState: BeautyVtoViewState,
    isColorSliderVisible: Boolean,
    showLooks: Boolean,
    product: TryOnProductUiModel?,
    colorList: List<TryOnProductUiModel>?,
    colorSelectorProduct: TryOnProductUiModel?,
    onComparedProductClick: (TryOnProductUiModel) -> Unit,
    onTakePictureClick: () -> Unit,
    onAddToWishlistClick: () -> Unit,
    onAddToCartClick: () -> Unit,
    onStackingClick: () -> Unit,
    onDualClick: () -> Unit,
    onDragBottomBar: () -> Unit,
    onCloseLooksBottomBar: () -> Unit,
    onLookClick: (LookUiModel) -> Unit,
    onOpenTutorialClicked: () -> Unit,
    trackColorSliderSwipe: () -> Unit,
) {
    // Used only as a key for the remembered semantics block of the camera button, so that block is
    // rebuilt when the context changes.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    // Stacks the rounded strip directly above the action panel, so the strip reads as the panel's
    // curved top edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rounded background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(theme.dimens.dimens16)
                .clip(
                    RoundedCornerShape(
                        topStart = theme.dimens.dimens16,
                        topEnd = theme.dimens.dimens16,
                    ),
                )
                .background(
                    accentColor(theme),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The box's fixed height decides the strip's size; this spacer only fills the box and
            // does not enlarge it.
            Spacer(modifier = Modifier.height(theme.spacings.spacing12))
        }

        // Actions panel
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = theme.colors.sem.accent,
        ) {
            // Cross-fades the whole panel content when `showLooks` flips. The navigation-bar
            // padding sits on the container, so both the looks panel and the regular controls stay
            // clear of the system bar.
            AnimatedContent(
                targetState = showLooks,
                modifier = Modifier.navigationBarsPadding(),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "VtoBottomBar switch with LookBottomBar",

            ) { showLooksBottomBar ->
                if (showLooksBottomBar) {
                    // The looks panel highlights `viewState.currentLook` and reports close, look
                    // selection and tutorial taps through the matching callbacks.
                    BeautyLooksBottomBar(
                        product,
                        selectedLook = viewState.currentLook,
                        onClose = onCloseLooksBottomBar,
                        onLookClick = onLookClick,
                        onTutorialClick = onOpenTutorialClicked,
                    )
                } else {
                    // Holds the colour slider and the action row, so that when the slider expands
                    // it pushes the row downward rather than overlapping it.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Expands and shrinks the slider vertically over 500 ms each way, so the
                        // action row below slides smoothly instead of jumping.
                        AnimatedVisibility(
                            visible = isColorSliderVisible,
                            modifier = Modifier.fillMaxWidth(),
                            enter = expandVertically(animationSpec = tween(500)),
                            exit = shrinkVertically(animationSpec = tween(500)),
                            label = "Dual color slider animation",
                        ) {
                            // When `colorList` is null, nothing is drawn inside the visibility
                            // block, even while `isColorSliderVisible` is true.
                            colorList?.let {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(accentColor(theme))
                                        .pointerInput(Unit) {
                                            // `onDrag` fires for every pointer movement during a
                                            // drag, so `onDragBottomBar` can run many times within
                                            // one gesture.
                                            detectDragGestures(
                                                onDrag = { _, _ ->
                                                    onDragBottomBar()
                                                },
                                            )
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // Drawn above the selector as the visual handle for the drag
                                    // area that wraps both of them.
                                    BottomBarDraggableIndicator()

                                    // Choosing a colour reports the product through
                                    // `onComparedProductClick`. The selector's swipe tracking goes
                                    // straight to `trackColorSliderSwipe`.
                                    BeautyColorSelector(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = theme.spacings.spacing24),
                                        tryOnProductList = it,
                                        selectedProduct = colorSelectorProduct,
                                        onTryOnProductSelected = onComparedProductClick,
                                        trackColorSliderSwipe = trackColorSliderSwipe
                                    )
                                }
                            }
                        }
                        // Three children: left buttons, camera button, right buttons. The two side
                        // rows share equal widths, which keeps the camera button centred.
                        Row(
                            modifier = Modifier.padding(bottom = theme.spacings.spacing24),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {


                            // Screen width in dp, from the current configuration. It is used to
                            // work out the side widths.
                            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                            // Width left on each side of the camera button
                            val remainingSpace = remember(screenWidth) { (screenWidth - CAMERA_BUTTON_SIZE) / 2 }

                            // Left slot, `remainingSpace` wide. For example, a 360dp screen with a
                            // 72dp camera button gives each side (360 - 72) / 2 = 144dp.
                            Row (
                                modifier = Modifier.width(remainingSpace),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ){
                                // A null `selectedTryOnProduct` makes the left side compare null
                                // with NONE, which is true, so the buttons still show. Only an
                                // explicit NONE type hides them.
                                if (viewState.selectedTryOnProduct?.type != BeautyProductTypeUiModel.NONE) {
                                    // The stacking button appears only when the view state asks
                                    // for it.
                                    if (viewState.shouldDisplayStackingButton) {
                                        // The primary style marks STACKING as the active mode; in
                                        // every other mode the button uses the secondary style.
                                        LVIconButton(
                                            configuration = if (viewState.beautyVtoMode == BeautyVtoMode.STACKING) theme.iconButtons.primaryInvert else theme.iconButtons.secondaryInvert,
                                            iconRes = R.drawable.ic_lv_stack,
                                            size = IconSize.m,
                                            onClick = onStackingClick,
                                            contentDescription = stringResource(CoreR.string.alt_vto_try),
                                        )
                                    }

                                    // The dual button needs a selected product with
                                    // `isDualEnabled`; a null product or a false flag drops it.
                                    viewState.selectedTryOnProduct?.takeIf { it.isDualEnabled }
                                        ?.let {
                                            // The start padding applies even when the stacking
                                            // button is hidden, so a lone dual button sits
                                            // slightly off centre within its slot. Its wrapper
                                            // lambda is remembered against `viewState` and
                                            // `onDualClick`.
                                            LVIconButton(
                                                modifier = Modifier.padding(start = theme.spacings.spacing16),
                                                configuration = if (viewState.beautyVtoMode == BeautyVtoMode.DUAL) theme.iconButtons.primaryInvert else theme.iconButtons.secondaryInvert,
                                                iconRes = R.drawable.ic_lv_compare,
                                                size = IconSize.m,
                                                contentDescription = stringResource(CoreR.string.alt_vto_compare),
                                                onClick = remember(viewState,onDualClick) { { onDualClick() } },
                                            )
                                        }
                                }
                            }

                            // Sized to `CAMERA_BUTTON_SIZE`, the same value subtracted when
                            // computing `remainingSpace`. Changing one without the other breaks
                            // the centring.
                            VtoCameraButton(
                                modifier = Modifier
                                    .size(CAMERA_BUTTON_SIZE)
                                    .semantics(
                                        properties = remember<SemanticsPropertyReceiver.() -> Unit>(
                                            context,
                                            onTakePictureClick,
                                        ) {
                                            {
                                                // Adds an accessibility click action that calls the
                                                // same `onTakePictureClick` as a touch does. The
                                                // action is remembered per context and callback.
                                                onClick {
                                                    onTakePictureClick()
                                                    // Returning true tells the accessibility framework
                                                    // that the action was handled.
                                                    true
                                                }
                                            }
                                        },
                                    ),
                                onClick = onTakePictureClick,
                            )

                            // Right slot, mirroring the left slot's width so the three parts stay
                            // symmetric.
                            Row(
                                modifier = Modifier.width(remainingSpace),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top,

                            ) {
                                // Same rule as the left slot: the right buttons are hidden only
                                // when the product type is explicitly NONE.
                                if (viewState.selectedTryOnProduct?.type != BeautyProductTypeUiModel.NONE) {

                                    // The wishlist icon switches to its filled form when
                                    // `isInWishlist` is true. The tap always goes to
                                    // `onAddToWishlistClick`, so the caller decides whether it
                                    // adds or removes.
                                    LVIconButton(
                                        configuration = theme.iconButtons.secondaryInvert,
                                        iconRes = when {
                                            (viewState.isInWishlist) -> theme.icons.wishlistFilled
                                            else -> theme.icons.wishlist
                                        },
                                        size = IconSize.m,
                                        onClick = onAddToWishlistClick,
                                        contentDescription = if (viewState.isInWishlist) {
                                            // The accessibility text names the product colour. If
                                            // `product` or its colour is null, an empty string is
                                            // passed instead.
                                            stringResource(
                                                CoreR.string.alt_remove_from_wishlist,
                                                product?.color?.name.orEmpty(),
                                            )
                                        } else {
                                            // The add-to-wishlist description uses the same
                                            // empty-string fallback for a missing colour name.
                                            stringResource(
                                                CoreR.string.alt_add_to_wishlist,
                                                product?.color?.name.orEmpty(),
                                            )
                                        },
                                    )
                                    // The cart button is hidden entirely unless the add-to-cart
                                    // feature flag is on.
                                    if (viewState.featureFlags.isAddToCartEnabled) {
                                        // While `isAddToCartLoading` is true, the loader animation
                                        // replaces the cart icon. The click handler stays
                                        // attached, so taps are still forwarded during loading.
                                        LVIconButton(
                                            modifier = Modifier.padding(start = theme.spacings.spacing16),
                                            configuration = theme.iconButtons.secondaryInvert,
                                            iconRes = when {
                                                (viewState.isAddToCartLoading) -> theme.animations.loaderDefault
                                                else -> theme.icons.cart
                                            },
                                            size = IconSize.m,
                                            onClick = onAddToCartClick,
                                            contentDescription = stringResource(CoreR.string.alt_add_to_cart),
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}

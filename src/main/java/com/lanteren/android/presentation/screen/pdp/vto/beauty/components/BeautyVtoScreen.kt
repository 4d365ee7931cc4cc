/*
 * Renders a beauty try-on screen in one of three modes (SIMPLE, STACKING or DUAL, taken from
 * viewState.beautyVtoMode) over a transparent Scaffold. Its bottom bar and colour selectors pass
 * product actions up to the caller's callbacks. Only UI state is kept here: two visibility flags,
 * the last scaffold padding and the dual separator's offset. Several callbacks also flip those
 * flags, so the caller's viewState and the local flags together decide what is visible. In DUAL
 * mode a draggable separator is drawn above the Scaffold and reports its position as a fraction of
 * the screen width, and the previews at the end render the screen and its bottom bar with mock
 * products.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import android.content.res.Resources
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceLightColor

val CAMERA_BUTTON_SIZE = 74.dp

/**
 * Stateless about products: the caller owns viewState and handles every action through the
 * lambdas, while this composable keeps only which overlays are open and where the dual separator
 * sits. dualSeparatorWidthFraction seeds the separator position and defaults to 0, the centred
 * position.
 */
@Composable
fun BeautyVtoScreen(viewState: BeautyVtoViewState,
                    snackbarHostState: SnackbarHostState,
                    dualSeparatorWidthFraction: Float = 0f,
                    onBackPressed: () -> Unit,
                    onTakePictureClick: () -> Unit,
                    onAddToWishlistClick: () -> Unit,
                    onAddToCartClick: () -> Unit,
                    onStackingClick: () -> Unit,
                    onDualClick: () -> Unit,
                    onTryOnProductSelected: (TryOnProductUiModel) -> Unit,
                    onTryOnStackingProductClick: (TryOnProductUiModel) -> Unit,
                    onComparedProductClick: (TryOnProductUiModel) -> Unit,
                    onDualSeparatorDragged: (Float) -> Unit,
                    onLookClick: (LookUiModel) -> Unit,
                    onOpenTutorialClicked: () -> Unit,
                    trackLookSelectorClicked: () -> Unit,
                    trackOnSelectDualColorClicked: () -> Unit,
                    trackColorSliderSwipe: () -> Unit) {
    // Captured during composition so the LaunchedEffect below can build and announce the loading
    // text, since composition locals cannot be read inside the coroutine.
    val context = LocalContext.current
    // Holds the padding the Scaffold last handed to its content, so the dual separator, which
    // lives outside the Scaffold, can keep clear of the bottom bar.
    var scaffoldPadding by remember { mutableStateOf(PaddingValues()) }
    // Physical display width in pixels from the system resources; drag positions are divided by it
    // to get a fraction, and the separator's start value is multiplied by it.
    val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels.toFloat()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on the mode, so switching mode resets the offset from the caller's fraction, while
    // drags in between update it locally. For example, a fraction of 0.25 on a 400 dp wide screen
    // gives 100 dp.
    var dualWidth by remember(viewState.beautyVtoMode) {
        mutableStateOf(screenWidthDp.dp * dualSeparatorWidthFraction)
    }
    // Read so the separator offset can be mirrored in right-to-left layouts, where a positive x
    // offset would move it the wrong way.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Plain remember, not rememberSaveable, so both flags return to false when the composable
    // leaves composition or the activity is recreated.
    var isShowCompareColorsButtonClicked by remember { mutableStateOf(false) }
    var isShowColorSliderClicked by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The transparent container shows what is drawn behind this composable, and zeroInsets
        // keeps the Scaffold from adding system bar padding, so screenPadding reflects only the
        // top and bottom bars.
        Scaffold(
            topBar = {
                LVFloatingTopBar(
                    onNavigationClick = onBackPressed,
                    style = FloatingTopBarStyle.Close,
                    navigationIconContentDescription = stringResource(CoreR.string.alt_close)
                )
            },
            bottomBar = {
                val compareProductList = viewState.tryOnProductList?.filter { it != viewState.selectedTryOnProduct }
                // The compared colours' slider follows isShowCompareColorsButtonClicked and the
                // looks bar follows isShowColorSliderClicked (set by the look selector).
                BeautyVtoBottomBar(viewState = viewState,
                                   isColorSliderVisible = isShowCompareColorsButtonClicked,
                                   showLooks = isShowColorSliderClicked,
                                   product = viewState.selectedTryOnProduct,
                                   colorList = compareProductList,
                                   colorSelectorProduct = viewState.currentDualProduct,
                                   onComparedProductClick = { onComparedProductClick(it) },
                                   onTakePictureClick = onTakePictureClick,
                                   onAddToWishlistClick = onAddToWishlistClick,
                                   onAddToCartClick = onAddToCartClick,
                                   onStackingClick = {
                                       onStackingClick()
                                       isShowCompareColorsButtonClicked = false
                                   },
                                   onDualClick = {
                                       onDualClick()
                                       if (viewState.beautyVtoMode != BeautyVtoMode.DUAL) {
                                           // viewState here is the value from the current
                                           // composition, so the check sees the mode before
                                           // onDualClick takes effect. Entering DUAL from another
                                           // mode closes the compared colours slider, while
                                           // leaving DUAL leaves the flag as it was.
                                           isShowCompareColorsButtonClicked = false
                                       }
                                   },
                                   onDragBottomBar = {
                                       isShowCompareColorsButtonClicked = !isShowCompareColorsButtonClicked
                                   },
                                   onCloseLooksBottomBar = {
                                       isShowColorSliderClicked = !isShowColorSliderClicked
                                   },
                                   onLookClick = onLookClick,
                                   onOpenTutorialClicked = onOpenTutorialClicked,
                                   trackColorSliderSwipe = trackColorSliderSwipe)
            },
            snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
            contentWindowInsets = WindowInsets.zeroInsets(), containerColor = Color.Transparent
        ) { screenPadding ->
            scaffoldPadding = screenPadding
            // Everything in the content area is pinned to the bottom centre inside the bars'
            // padding, so the selectors sit just above the bottom bar.
            Box(modifier = Modifier
                    .fillMaxSize()
                    .padding(screenPadding),
                contentAlignment = Alignment.BottomCenter)
            {
                // Each mode draws its own selector, and a mode whose list or selected product is
                // null draws nothing, leaving only the loader below if loading.
                when (viewState.beautyVtoMode) {
                    BeautyVtoMode.SIMPLE -> {
                        // The isSelraTia flag switches the source list. If the chosen list is
                        // null, the let below skips the simple selector entirely.
                        val simpleTryOnProductList = if (viewState.isSelraTia) {
                            viewState.selraTiaTryOnProductList
                        } else {
                            viewState.tryOnProductList
                        }
                        simpleTryOnProductList?.let {
                            // The target state is the inverse of the flag, so the selector fades
                            // out while the flag is true (the looks bar is shown then). Picking a
                            // colour sets the flag back to false, which shows the selector again;
                            // opening the look selector sets it.
                            AnimatedContent(targetState = !isShowColorSliderClicked,
                                            modifier = Modifier.fillMaxWidth(),
                                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                                            label = "Simple colorSlider visibility") { isVisible ->
                                if (isVisible) {
                                    // Picking a colour clears the looks flag so the selector stays
                                    // in view. Choosing a look sets that flag, which fades this
                                    // selector out in favour of the looks bar.
                                    BeautyColorSelector(
                                        modifier = Modifier.fillMaxWidth(),
                                        tryOnProductList = simpleTryOnProductList,
                                        selectedProduct = viewState.selectedTryOnProduct,
                                        selectedLook = viewState.currentLook,
                                        onTryOnProductSelected = { product ->
                                            onTryOnProductSelected(product)
                                            isShowColorSliderClicked = false
                                        },
                                        onLookSelected = {
                                            trackLookSelectorClicked()
                                            isShowColorSliderClicked = true
                                        },
                                        trackColorSliderSwipe = trackColorSliderSwipe
                                    )
                                }
                            }
                        }
                    }

                    // Stacking reads its own list and its own selected product, and hands taps
                    // straight to onTryOnStackingProductClick without touching either local flag.
                    // No look is passed, so this selector shows no look selection here.
                    BeautyVtoMode.STACKING -> {
                        viewState.tryOnProductStackingList?.let {
                            BeautyColorSelector(modifier = Modifier
                                                    .fillMaxWidth()
                                                    .align(Alignment.BottomCenter),
                                                tryOnProductList = it,
                                                selectedProduct = viewState.selectedStackingTryOnProduct,
                                                onTryOnProductSelected = onTryOnStackingProductClick,
                                                trackColorSliderSwipe = trackColorSliderSwipe)
                        }
                    }

                    // The comparator needs the main selected colour and is skipped while it is
                    // null. Its select button toggles the same flag as dragging the bottom bar, so
                    // either gesture opens or closes the compared colours slider.
                    BeautyVtoMode.DUAL -> {
                        viewState.selectedTryOnProduct?.let { selectedColor ->
                            BeautyDualColorComparator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter),
                                selectedTryOnProduct = selectedColor,
                                comparedTryOnProduct = viewState.currentDualProduct,
                                onSelectColorClicked = {
                                    trackOnSelectDualColorClicked()
                                    isShowCompareColorsButtonClicked = !isShowCompareColorsButtonClicked
                                })
                        }
                    }
                }
                // Declared after the mode content in the same Box, so the loader is drawn on top
                // of any selector, centred in the padded area.
                if (viewState.isLoading) {
                    LVFlowerLoader(
                        modifier = Modifier.align(Alignment.Center)
                    )
                    // Announces the loading status to accessibility services while the loader is
                    // visible. This call is made once each time isLoading becomes true.
                    LaunchedEffect(Unit) {
                        AccessibilityUtils.announce(context, context.getString(CoreR.string.alt_loading_status))
                    }
                }
            }
        }
        // Placed in the outer Box rather than the Scaffold content, so the separator is laid out
        // against the whole screen and drawn above the bars. Its bottom padding reuses the
        // captured scaffold padding to stay clear of the bottom bar.
        if (viewState.beautyVtoMode == BeautyVtoMode.DUAL) {
            BeautyDualSeparator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(x = if (isRtl) -dualWidth else dualWidth, y = 0.dp)
                    .padding(bottom = scaffoldPadding.calculateBottomPadding()),
                initialValue = dualSeparatorWidthFraction * screenWidthPx,
                // Converts the dragged pixel position into a screen width fraction and a dp offset
                onSeparatorDragged = { positionX: Float ->
                    val fraction = positionX / screenWidthPx
                    dualWidth = (screenWidthDp * fraction).dp
                    onDualSeparatorDragged(fraction)
                }
            )
        }
    }
}

/**
 * Draws a small rounded pill, 4 by 48 in theme dimensions, filled with the theme's light surface
 * colour, for use as a drag handle. Callers position it through modifier.
 */
@Composable
fun BottomBarDraggableIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(LVAppDalteTiaTheme.dimens.dimens4)
            .width(LVAppDalteTiaTheme.dimens.dimens48)
            .clip(LVAppDalteTiaTheme.shapes.radius16)
            .background(LVAppDalteTiaTheme.colors.surfaceLightColor)
    )
}

/**
 * Previews SIMPLE mode, the default of BeautyVtoViewState here, with the second mock product
 * selected. mockTryOnProducts must hold at least two entries, or indexing throws while rendering.
 */
@Preview
@Composable
private fun BeautyVtoComposablePreview() {
    LVAppDalteTiaTheme {
        BeautyVtoScreen(
            viewState = BeautyVtoViewState(tryOnProductList = mockTryOnProducts,
                selectedTryOnProduct = mockTryOnProducts[1]),
            snackbarHostState = SnackbarHostState(),
            onBackPressed = {},
            onTakePictureClick = {},
            onAddToWishlistClick = {},
            onAddToCartClick = {},
            onStackingClick = {},
            onDualClick = {},
            onTryOnProductSelected = {},
            onTryOnStackingProductClick = {},
            onComparedProductClick = {},
            onDualSeparatorDragged = {},
            trackLookSelectorClicked = {},
            trackOnSelectDualColorClicked = {},
            onLookClick = {},
            onOpenTutorialClicked = {},
            trackColorSliderSwipe = {}
        )
    }
}

/**
 * Previews DUAL mode, comparing the second mock product with the third, which needs at least three
 * mock entries. The separator fraction stays 0, so it renders at the centred position.
 */
@Preview
@Composable
private fun BeautyVtoComposableDualPreview() {
    LVAppDalteTiaTheme {
        BeautyVtoScreen(
            viewState = BeautyVtoViewState(beautyVtoMode = BeautyVtoMode.DUAL,
                tryOnProductList = mockTryOnProducts,
                selectedTryOnProduct = mockTryOnProducts[1],
                currentDualProduct = mockTryOnProducts[2]),
            snackbarHostState = SnackbarHostState(),
            onBackPressed = {},
            onTakePictureClick = {},
            onAddToWishlistClick = {},
            onAddToCartClick = {},
            onStackingClick = {},
            onDualClick = {},
            onTryOnProductSelected = {},
            onTryOnStackingProductClick = {},
            onComparedProductClick = {},
            onDualSeparatorDragged = {},
            trackLookSelectorClicked = {},
            trackOnSelectDualColorClicked = {},
            onLookClick = {},
            onOpenTutorialClicked = {},
            trackColorSliderSwipe = {}
        )
    }
}

/**
 * Preview of the bottom bar alone, with the slider and the looks bar closed.
 */
@Preview
@Composable
private fun BeautyVtoBottomBarPreview() {
    // Here product, colorList and colorSelectorProduct are set on their own rather than derived
    // from viewState as the screen does, so the list still includes the selected product.
    LVAppDalteTiaTheme {
        BeautyVtoBottomBar(
            viewState = BeautyVtoViewState(tryOnProductList = mockTryOnProducts,
                selectedTryOnProduct = mockTryOnProducts[1]),
            isColorSliderVisible = false,
            showLooks = false,
            product = mockTryOnProducts[0],
            colorList = mockTryOnProducts,
            colorSelectorProduct = mockTryOnProducts[0],
            onComparedProductClick = {},
            onTakePictureClick = {},
            onAddToWishlistClick = {},
            onAddToCartClick = {},
            onStackingClick = {},
            onDualClick = {},
            onDragBottomBar = {},
            onCloseLooksBottomBar = {},
            onLookClick = {},
            onOpenTutorialClicked = {},
            trackColorSliderSwipe = {},
        )
    }
}

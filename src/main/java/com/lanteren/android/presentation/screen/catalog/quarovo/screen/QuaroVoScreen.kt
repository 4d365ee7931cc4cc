/*
 * Shows the products of the current catalog theme in one of two grid layouts, with a tutorial
 * overlay, an optional category header and a floating toolbox. Data flows down from
 * QuaroVoViewState, and every change leaves through the callbacks. Both grids stay composed and
 * are stacked by zIndex, and two shared Animatables are fed to them crosswise so a pinch or a
 * toolbox tap can swap layouts. A nested scroll connection adds up the upward drag past the end of
 * the visible grid. It asks for more items while the theme has a next page, and past a threshold
 * it asks for the next theme.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeader
import com.lanteren.android.presentation.screen.catalog.quarovo.components.RegularGridView
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridView
import com.lanteren.android.presentation.screen.catalog.quarovo.components.QuaroVoToolBox
import com.lanteren.android.presentation.screen.catalog.quarovo.helper.ObserveEndOfGrid
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor

/**
 * Holds no business state of its own: the grid mode, L3 choice, wishlist and theme changes only
 * happen when the caller acts on the callbacks and sends back a new viewState.
 */
@Composable
fun QuaroVoScreen(
    modifier: Modifier = Modifier,
    viewState: QuaroVoViewState,
    themeAnimationContext: ThemeAnimationContext,
    hasTutorial: Boolean,
    isTablet: Boolean,
    onUpdateGridModeRequested: (GridModes) -> Unit,
    onUpdateL3Requested: (String) -> Unit,
    onUpdateWishlistStatusRequested: (SkuIdUiModel, trackingClickType: TrackingClickType) -> Unit,
    onWishlistAnimationUpdated: (QuaroVoThemeItemUiModel, isAnimationRunning: Boolean) -> Unit,
    onTutorialExploreClicked: () -> Unit,
    onExitTutorialClicked: () -> Unit,
    onLoadNextThemeRequested: () -> Unit,
    onLoadMoreItemRequested: () -> Unit,
    onDisplayThemeOverlayRequested: () -> Unit,
    onUpdateThemeAnimationContextRequested: (ThemeAnimationContext) -> Unit,
    onUpdateResetGridPositionRequested: (Boolean) -> Unit,
    onProductClicked: (ProductShortUiModel, isWebFlow: Boolean) -> Unit,
    onTrackChangeGridLayout: (GridModes) -> Unit,
    onTrackPinchOut: (GridModes) -> Unit,
    onTrackPinchIn: (GridModes) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    // Stays null until the toolbox is first measured; until then the grids add 0.dp for it.
    var toolBoxHeight by remember { mutableStateOf<Dp?>(null) }
    // The system bar bottom inset, added to the toolbox height so grid content can scroll clear of
    // both.
    val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    // True while the toolbox toggle coroutine runs; it is also handed to handleZoomOnGrid and set
    // through its callback.
    var isPinchAnimating by remember { mutableStateOf(false) }
    val animatedTutorialAlpha: Animatable<Float, AnimationVector1D> = remember { Animatable(1f) }
    val animatedTutorialSize: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    // Starts true and is passed straight to the grids as their enabled and wishlistEnabled flags;
    // only the zoom handlers change it.
    var isWishlistAnimationBlocked by remember { mutableStateOf(true) }
    // While true, user scrolling is switched off on both grids.
    var isPinchAnimationBlocked by remember { mutableStateOf(false) }
    val currentTheme = viewState.currentTheme
    // Each layout has its own LazyGridState, so each keeps its scroll position across a mode
    // switch.
    val staggeredGridState = rememberLazyGridState()
    val gridState = rememberLazyGridState()
    // Written only by ObserveEndOfGrid on the grid whose mode is current.
    var isEndOfGridReached by remember { mutableStateOf(false) }
    // Overscroll threshold in pixels, recomputed only when the theme's nextPage changes. It uses
    // one constant while more pages exist and another when the next step is a theme change.
    val maxOverscrollToLoadNextPage =
        remember(currentTheme?.nextPage) {
            with(density) {
                if (currentTheme?.nextPage != null) {
                    BottomScrollConstants.LOAD_NEXT_PAGE_AUTHORIZED_OVERSCROLL.toPx()
                } else {
                    BottomScrollConstants.CHANGE_THEME_AUTHORIZED_OVERSCROLL.toPx()
                }
            }
        }
    // Pixels of upward drag gathered while the end of the grid is reached. It also feeds the
    // grids' bottomInset, and it is cleared after a fling, on a downward drag, when the end is
    // left and when a theme change fires.
    val scrollOverscroll = remember { mutableFloatStateOf(0f) }
    // Only the current layout's grid is watched for its end, so reaching the end of the hidden
    // grid has no effect.
    val currentGridState =
        when (viewState.currentGridMode) {
            GridModes.Staggered -> staggeredGridState
            GridModes.Regular -> gridState
        }
    currentGridState.ObserveEndOfGrid { isEndOfGridReached = it }

    // Rebuilt for each new currentTheme, which also resets the canceled flag for the new theme.
    val nestedScrollConnection =
        remember(viewState.currentTheme) {
            object : NestedScrollConnection {
                // overscroll is only accumulated once this flag has been armed
                var canceled = false

                /**
                 * Any fling ends the gathering, so a drag must start again from zero to reach the
                 * threshold.
                 */
                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity,
                ): Velocity {
                    scrollOverscroll.floatValue = 0f
                    return super.onPostFling(consumed, available)
                }

                /**
                 * Only watches the drag: it returns Offset.Zero, so the grid still gets the full
                 * delta.
                 */
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Every scroll event tells the caller that the grid position should no longer
                    // be reset.
                    onUpdateResetGridPositionRequested(false)

                    // at the end of the grid, load the next page or arm the theme change
                    if (isEndOfGridReached) {
                        // While a next page exists, each scroll event at the end asks for more
                        // items, so the caller may get this request many times in a row.
                        if (viewState.currentTheme?.nextPage != null) {
                            onLoadMoreItemRequested()
                        } else {
                            // The flag is set inside a launched coroutine, so the check below in
                            // this same call may still see the earlier value.
                            scope.launch { canceled = true }
                        }
                    }

                    when {
                        // A negative y means the user drags the content upward, beyond the end.
                        // Subtracting makes the total grow. For example, three events of -30 px
                        // give 90 px, and once the total passes a 200 px threshold the theme
                        // change fires.
                        available.y < 0 && isEndOfGridReached && canceled -> {
                            scrollOverscroll.floatValue -= available.y
                            // On passing the threshold the total and the flag are cleared first,
                            // so the next events cannot fire a second theme change. The confirm
                            // haptic and the request then run in a coroutine.
                            if (scrollOverscroll.floatValue > maxOverscrollToLoadNextPage) {
                                scrollOverscroll.floatValue = 0f
                                canceled = false
                                scope.launch {
                                    haptic.performHapticFeedback(HapticFeedbackType.Confirm)
                                    onLoadNextThemeRequested()
                                }
                            } else {
                                // Every event below the threshold plays a gesture-threshold haptic
                                // as feedback while the user keeps dragging.
                                haptic.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
                            }
                        }

                        // Any downward drag drops the gathered distance and disarms the flag, so
                        // the user must return to the end and drag again.
                        available.y > 0 -> {
                            scrollOverscroll.floatValue = 0f
                            canceled = false
                        }
                    }
                    return Offset.Zero
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // After the grid has scrolled, leaving the end clears the state even if no
                    // downward event came through onPreScroll.
                    if (!isEndOfGridReached) {
                        scrollOverscroll.floatValue = 0f
                        canceled = false
                    }
                    return Offset.Zero
                }
            }
        }

    // Draws the tutorial above the main column.
    val tutorialModifier = Modifier.zIndex(1f)

    // Shown while the tutorials are unseen. It has no enter animation, and on exit it slides down
    // by its full height over 500 ms.
    AnimatedVisibility(
        visible = !viewState.hasSeenTutorials,
        modifier = tutorialModifier,
        enter = EnterTransition.None,
        exit = slideOutVertically(tween(durationMillis = 500), { it }),
    ) {
        QuaroVoTutorialComposable(
            shutterBackgroundColor = "#1a191a",
            onExploreClicked = onTutorialExploreClicked,
            onExitClicked = onExitTutorialClicked,
        )
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header appears only when there is more than one L3 entry. Choosing an entry forwards
        // its plpId, and the second callback does nothing.
        if (viewState.allL3Items.size > 1) {
            CatalogHeader(
                viewState.allL3Items,
                viewState.currentL3Id,
                { l3, _ -> onUpdateL3Requested(l3.plpId) },
                { },
                overlayConstants = if (themeAnimationContext is ThemeAnimationContext.Overlay) OverlayConstants() else null,
            )
        }
        // While themes load, the flower loader takes the whole area over a half-transparent
        // surface, and no grid is composed.
        if (viewState.isLoadingThemes) {
            LVFlowerLoader(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            LVAppDalteTiaTheme.colors.sem.surfaceExtraLight.copy(
                                alpha = LVAppDalteTiaTheme.opacity.opacity50,
                            ),
                        ).clickable(enabled = false, onClick = {}),
            )
        } else {
            // Needs both a non-empty theme list and a current theme; otherwise the no-result
            // message is shown.
            if (viewState.allThemes.isNotEmpty() && currentTheme != null) {
                // parseColor throws IllegalArgumentException on a string it cannot parse. The
                // nestedScroll here sees scroll events from whichever grid is on top.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(
                                Color(AndroidColor.parseColor(currentTheme.backgroundColor)),
                            ).nestedScroll(nestedScrollConnection)
                            .semantics { },
                ) {
                    // Both grids are always composed. These flags only choose which one gets
                    // zIndex 1 and is drawn on top.
                    val showStaggered = viewState.currentGridMode == GridModes.Staggered
                    val showRegular = viewState.currentGridMode == GridModes.Regular

                    // The Staggered grid's zoom handler uses factor 0.94f, switches to Regular and
                    // tracks a pinch out. Its scroll and wishlist are switched off by the two
                    // blocking flags above.
                    StaggeredGridView(
                        modifier =
                            Modifier
                                .zIndex(if (showStaggered) 1f else 0f)
                                .handleZoomOnGrid(
                                    currentTheme.items,
                                    { isWishlistAnimationBlocked = it },
                                    viewState.currentGridMode,
                                    0.94f,
                                    { isPinchAnimationBlocked = it },
                                    isPinchAnimating,
                                    { onUpdateGridModeRequested(GridModes.Regular) },
                                    { onTrackPinchOut(viewState.currentGridMode) },
                                    scope,
                                    animatedTutorialAlpha,
                                    animatedTutorialSize,
                                    { isPinchAnimating = it },
                                ).semantics { },
                        state = staggeredGridState,
                        currentTheme = currentTheme,
                        spacing = animatedTutorialAlpha.value,
                        extraBottom = (toolBoxHeight ?: 0.dp) + bottomPadding,
                        bottomInset = scrollOverscroll.floatValue,
                        topPadding = maxOverscrollToLoadNextPage,
                        userScrollEnabled = !isPinchAnimationBlocked,
                        enabled = isWishlistAnimationBlocked,
                        onUpdateWishlistStatusClicked = onUpdateWishlistStatusRequested,
                        onWishlistAnimationUpdated = onWishlistAnimationUpdated,
                        onProductClicked = onProductClicked,
                    )
                    // Mirrors the Staggered grid with factor 1.06f and target Staggered. The two
                    // Animatables are passed in swapped order, and the overscroll threshold is
                    // converted back to dp for its indicator size.
                    RegularGridView(
                        modifier =
                            Modifier
                                .zIndex(if (showRegular) 1f else 0f)
                                .handleZoomOnGrid(
                                    currentTheme.items,
                                    { isWishlistAnimationBlocked = it },
                                    viewState.currentGridMode,
                                    1.06f,
                                    { isPinchAnimationBlocked = it },
                                    isPinchAnimating,
                                    { onUpdateGridModeRequested(GridModes.Staggered) },
                                    { onTrackPinchIn(viewState.currentGridMode) },
                                    scope,
                                    animatedTutorialSize,
                                    animatedTutorialAlpha,
                                    { isPinchAnimating = it },
                                ).semantics { },
                        listState = gridState,
                        currentTheme = currentTheme,
                        alpha = animatedTutorialSize.value,
                        topInset = (toolBoxHeight ?: 0.dp) + bottomPadding,
                        bottomInset = scrollOverscroll.floatValue,
                        indicatorSize = with(density) { maxOverscrollToLoadNextPage.toDp() },
                        scrollEnabled = !isPinchAnimationBlocked,
                        wishlistEnabled = isWishlistAnimationBlocked,
                        onUpdateWishlistStatusClicked = onUpdateWishlistStatusRequested,
                        onWishlistAnimationUpdated = onWishlistAnimationUpdated,
                        onProductClicked = onProductClicked,
                    )

                    // onSizeChanged comes after both paddings, so the height it records leaves out
                    // the bottom spacing and the navigation bar inset. The bar inset is added back
                    // separately through bottomPadding.
                    QuaroVoToolBox(
                        modifier =
                            Modifier
                                .zIndex(2f)
                                .align(Alignment.BottomCenter)
                                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
                                .navigationBarsPadding()
                                .onSizeChanged { toolBoxHeight = with(density) { it.height.toDp() } }
                                .semantics { },
                        viewState.currentTheme,
                        viewState.currentGridMode,
                        LVAppDalteTiaTheme.dimens.dimens48,
                        themeAnimationContext,
                        isTablet,
                        hasTutorial,
                        {
                            // The toggle works out the opposite mode and tracks it before anything
                            // changes. For example, from Staggered the target is Regular.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            val nextGridMode =
                                when (viewState.currentGridMode) {
                                    GridModes.Staggered -> GridModes.Regular
                                    GridModes.Regular -> GridModes.Staggered
                                }
                            onTrackChangeGridLayout(nextGridMode)
                            // snapTo suspends, so the swap runs in a coroutine. Going to Regular
                            // sets the Staggered value to 0 and the Regular value to 1 at once,
                            // and going to Staggered does the reverse, before the mode request is
                            // sent.
                            scope.launch {
                                isPinchAnimating = true
                                if (nextGridMode == GridModes.Regular) {
                                    animatedTutorialAlpha.snapTo(0f)
                                    animatedTutorialSize.snapTo(1f)
                                } else {
                                    animatedTutorialSize.snapTo(0f)
                                    animatedTutorialAlpha.snapTo(1f)
                                }
                                onUpdateGridModeRequested(nextGridMode)
                                // Cleared right after onUpdateGridModeRequested returns, so the
                                // flag only covers the snaps and that request.
                                isPinchAnimating = false
                            }
                        },
                        {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            // The overlay context is set before the overlay request, which runs in
                            // a coroutine after this handler.
                            onUpdateThemeAnimationContextRequested(ThemeAnimationContext.Overlay(true))
                            scope.launch { onDisplayThemeOverlayRequested() }
                        },
                    )
                }
            } else {
                // Shown when loading has finished but there is no current theme or no themes at
                // all.
                NoResultScreen()
            }
        }
    }
}

/**
 * Two centered lines, a heading and a subtler body text, filling the screen and separated by a
 * 16-step spacer.
 */
@Composable
private fun NoResultScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = CoreR.string.catalog_plp_noresult_title),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            color = LVAppDalteTiaTheme.contentIntenseColor,
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.headingM,
        )
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
        Text(
            text = stringResource(id = CoreR.string.catalog_plp_noresult_message),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            color = LVAppDalteTiaTheme.contentSubtleColor,
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.bodyS,
        )
    }
}

/**
 * Renders the no-result state inside the app theme for the IDE preview.
 */
@Composable
@Preview
private fun PreviewNoResultScreen() {
    LVAppDalteTiaTheme {
        NoResultScreen()
    }
}

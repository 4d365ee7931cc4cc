/*
 * Builds the full-screen spotlight viewer. The public SpotlightScreen owns the look pager, the
 * hotspot (SKU) pager, back handling and system bar styling. It derives the current slide and
 * selected hotspot from the view state and hands them to the private ContentScreen. ContentScreen
 * stacks the video, hotspot list, stepper, overlays, SKU pager and top bars in draw order, and its
 * scale and padding animations follow whether the stepper is shown. User actions leave through
 * callbacks that carry pager page indices, while the pagers are scrolled here. The preview
 * functions render ContentScreen with fixed view states.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel
import com.lanteren.android.presentation.screen.spotlight.models.HotspotPositionUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Radius used to blur the content box while onboarding is shown; it is applied only on API 31 and
 * above.
 */
private val blurRadius = 12.dp

// Preview data: one slide with a hotspot per focus video url.
private fun previewSlide(vararg focusUrls: String) = SpotlightSlideUiModel(
    id = "preview",
    title = "",
    asset = AssetUiModel(image = null, video = null),
    assetRatio = 1.5f,
    introVideo = null,
    outroVideo = null,
    hotspots = focusUrls.mapIndexed { index, url ->
        SpotlightHotspotUiModel(
            identifier = "$index",
            position = HotspotPositionUiModel(left = 0.5f, top = 0.5f),
            asset = AssetUiModel(image = null, video = AssetVideoUiModel(url = url)),
            content = HotspotContentUiModel(productSku = null, detail = null),
        )
    },
    theme = SpotlightThemeUiModel.DARK,
    cta = null,
    isDegradedMode = false,
)

/**
 * Draws one spotlight frame from already-derived inputs and owns no pager or view-model state.
 * Inside BoxWithConstraints, children draw in call order, so later ones (white screen, SKU pager,
 * top bars) cover earlier ones (video, hotspot list). Onboarding and the loading overlay are
 * emitted after the box, so the onboarding blur does not apply to them. The isLoading parameter
 * only decides whether the video player is composed. The loading overlay itself follows
 * viewState.isLoading and viewState.isError.
 */
@Composable
private fun ContentScreen(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    videoPagerState: PagerState,
    viewState: SpotlightViewState,
    slide: SpotlightSlideUiModel?,
    selectedHotspot: SpotlightHotspotUiModel?,
    isLoading: Boolean,
    onShopCollectionClicked: (Int) -> Unit,
    onClose: () -> Unit,
    onHotspotSelected: (Int) -> Unit,
    onIntroFinished: () -> Unit,
    onOutroFinished: () -> Unit,
    onOnboardingFinished: () -> Unit,
    onPreviousLookClick: (currentTab: Int) -> Unit,
    onNextLookClick: (currentTab: Int) -> Unit,
    onSkuDiscoverClick: (productIndex: Int) -> Unit,
    onHotspotAnimationOneByOneFinished: (Int) -> Unit,
    onSpotlightBackPressed: () -> Unit,
    onDataItemClick: (HotspotContentUiModel) -> Unit,
) {
    // The blur is added only while onboarding is visible and only from API 31. Below that the
    // modifier stays unchanged, so the content shows unblurred behind onboarding.
    BoxWithConstraints(
        modifier = modifier.then(
            if (viewState.showOnboarding) {
                // Modifier.blur has an effect only on Android 12 (API 31, S) and newer, so older
                // devices get a plain Modifier.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Modifier.blur(blurRadius)
                } else {
                    Modifier
                }
            } else {
                Modifier
            },
        ),
    ) {
        // Bottom system navigation bar height in dp. It is added to the stepper height so the
        // content and overlays sit above both.
        val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues()
            .calculateBottomPadding()

        // Multiplier for the bottom-offset animation length: 1.5 below API 31 and 1 from API 31.
        // For example, 1.5 × 900 gives a 1350 ms tween and 1 × 900 gives 900 ms.
        var navigationBarsPercent by remember {
            mutableStateOf(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 1.5f else 1f)
        }

        val containerState = viewState.containerState

        // When the stepper is visible, the content is lifted by the stepper height plus the nav
        // bar, minus the stepper corner radius, so it tucks under the stepper's rounded top. For
        // example, a 100dp stepper, a 48dp nav bar and a 16dp radius give 132dp. When the stepper
        // is hidden, the offset is 0.
        val bottomOffset = if (containerState.shouldShowStepper) {
            bottomStepperHeight + navigationBarsPadding - bottomStepperCornerRadius
        } else {
            0.dp
        }

        // Animated bottom padding shared by the video and the hotspot list. Each change of
        // shouldShowStepper slides both layers over the tween length set by navigationBarsPercent.
        val offsetAltered by animateDpAsState(
            targetValue = bottomOffset,
            animationSpec = tween((navigationBarsPercent * 900).toInt()),
            finishedListener = {
                navigationBarsPercent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    1.5f
                } else {
                    1f
                }
            },
        )

        // Top offset compensates the 1.2 scaling applied while the stepper is hidden
        val animateTop by animateDpAsState(
            targetValue = if (containerState.shouldShowStepper) {
                0.dp
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ with the stepper hidden, the top padding is maxHeight × 0.2 / 4. A
                // box 800dp tall gets 40dp. With the stepper shown, or below API 31, it is 0.
                maxHeight * (1.2f - 1f) / 4f
            } else {
                0.dp
            },
            animationSpec = tween(900),
        )

        // Zooms the video and hotspot list to 1.2 while the stepper is hidden, over 900 ms. Below
        // API 31 the scale is always 1, which matches the zero top offset there.
        val animateScaling by animateFloatAsState(
            targetValue = if (containerState.shouldShowStepper || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 1f else 1.2f,
            animationSpec = tween(900),
        )

        // The isLoading parameter is true while closing or in preview tooling. In those cases the
        // video player is left out entirely, while the hotspot list, stepper and overlays are
        // still composed. Missing intro, focus or outro URLs are passed as empty strings.
        if (!isLoading) {
            SpotlightVideoScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .scale(animateScaling)
                    .padding(top = animateTop)
                    .padding(bottom = offsetAltered),
                introUrl = slide?.introVideo?.url.orEmpty(),
                focusUrl = selectedHotspot?.asset?.video?.url.orEmpty(),
                outroUrl = slide?.outroVideo?.url.orEmpty(),
                containerState = containerState,
                onIntroFinished = onIntroFinished,
                onOutroFinished = onOutroFinished,
            )
        }

        // Uses the same scale, top padding and bottom padding as the video, so the hotspot layer
        // moves and zooms together with the video frame. Hotspot animation depends on
        // viewState.isLoading and canDisplayHotspot, not on the isLoading parameter. The finish
        // callback reports the look pager's page at the moment it fires.
        SpotlightList(
            modifier = Modifier
                .fillMaxSize()
                .scale(animateScaling)
                .padding(top = animateTop)
                .padding(bottom = offsetAltered),
            spotlightList = viewState.spotlights,
            onHotSpotClick = onHotspotSelected,
            containerState = containerState,
            animateHotspots = !viewState.isLoading && containerState.canDisplayHotspot,
            pagerState = pagerState,
            hotspotAlreadyAnimatedTab = viewState.hotspotAlreadyAnimated,
            onHotspotAnimationOneByOneFinished = { onHotspotAnimationOneByOneFinished(pagerState.currentPage) },
        )

        // Full bottom clearance: the stepper height plus the navigation bar, with no corner-radius
        // subtraction.
        val specBottom = bottomStepperHeight + navigationBarsPadding
        // Places the download overlay 24-spacing above that clearance, at the bottom end of the
        // box.
        val specBottomOfErrorAndSnackBar = LVAppDalteTiaTheme.spacings.spacing24 + specBottom
        // Shown only when there is a slide, the slide is not in degraded mode, and its id is
        // absent from introOutroAlreadyDownloaded. Once the id is added, the overlay fades out.
        AnimatedVisibility(
            visible = slide != null && !slide.isDegradedMode && !viewState.introOutroAlreadyDownloaded.contains(slide.id),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    end = LVAppDalteTiaTheme.spacings.spacing24,
                    bottom = specBottomOfErrorAndSnackBar,
                ),
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                SpotlightVideoOverlay(
                    modifier = Modifier,
                    loadedSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 2 else 0,
                    onFinish = {},
                )
            },
        )

        // Arguments are positional, so their order must match SpotlightBottomStepper's parameter
        // order. The look count is the spotlight list size and the current index is the look
        // pager's page. The title and cta fall back to empty and null when there is no slide.
        SpotlightBottomStepper(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            containerState.shouldShowStepper,
            onShopCollectionClicked,
            viewState.spotlights.size,
            pagerState.currentPage,
            slide?.title.orEmpty(),
            slide?.cta,
            onPreviousLookClick,
            onNextLookClick,
        )

        // A full-screen white layer that fades in and out over 500 ms. Because it is drawn after
        // the video, list, download overlay and stepper, it hides all of them. The black cover,
        // SKU pager and top bars drawn later stay on top of it.
        AnimatedVisibility(
            visible = containerState.shouldShowWhiteScreen,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                )
            },
        )

        // The black cover shows while the SKU list is visible and the current slide's id is not
        // yet in focusAlreadyDownloaded. Its fade-out waits 500 ms and then runs 500 ms, so it
        // lingers about one second after the condition clears. The SKU pager is drawn after it and
        // stays visible on top.
        AnimatedVisibility(
            visible =
            containerState.shouldShowSkuList
                    &&
                    slide != null
                    &&
                    !viewState.focusAlreadyDownloaded.contains(slide.id),
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500, delayMillis = 500)),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black),
                )
            },
        )

        // Pages over the current slide's hotspots through videoPagerState, whose page count
        // SpotlightScreen derives from the same slide. It switches to compact while the SKU list
        // is shown. The bottom padding is applied before navigationBarsPadding, so the pager
        // clears the nav bar plus 32 dimens.
        SpotlightSkuPager(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = LVAppDalteTiaTheme.dimens.dimens32)
                .navigationBarsPadding(),
            pagerState = videoPagerState,
            hotspots = slide?.hotspots.orEmpty(),
            compact = containerState.shouldShowSkuList,
            showPrice = viewState.shouldDisplayVat,
            onSkuDiscoverClick = onSkuDiscoverClick,
            onDataItemClick = onDataItemClick,
        )

        // The close button fades in after 520 ms for a degraded slide and after 1400 ms otherwise,
        // including when slide is null. It fades out in 450 ms.
        AnimatedVisibility(
            visible = containerState.shouldShowExitButton,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(
                tween(
                    450,
                    delayMillis = if (slide?.isDegradedMode == true) {
                        520
                    } else {
                        1400
                    },
                ),
            ),
            exit = fadeOut(tween(450)),
            content = {
                LVFloatingTopBar(
                    style = FloatingTopBarStyle.Close,
                    navigationIconContentDescription = stringResource(CoreR.string.alt_close),
                    onNavigationClick = onClose,
                )
            },
        )

        // The back button appears immediately while onboarding is shown and after a 1400 ms delay
        // otherwise. Both top bars align TopCenter, and the view state decides which one is
        // visible.
        AnimatedVisibility(
            visible = containerState.shouldShowBackButton,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(
                tween(
                    450,
                    delayMillis =
                    if (viewState.showOnboarding) {
                        0
                    } else {
                        1400
                    },
                ),
            ),
            exit = fadeOut(tween(450)),
            content = {
                LVFloatingTopBar(
                    style = FloatingTopBarStyle.Back,
                    navigationIconContentDescription = stringResource(CoreR.string.alt_back),
                    onNavigationClick = {
                        onSpotlightBackPressed()
                    },
                )
            },
        )
    }

    // Drawn outside the blurred box, so onboarding stays sharp over the blurred content. Its back
    // action and finish action go to the same callbacks the screen uses elsewhere.
    AnimatedVisibility(
        visible = viewState.showOnboarding,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            SpotlightOnboarding(
                Modifier.fillMaxSize(),
                onSpotlightBackPressed,
                onOnboardingFinished,
            )
        },
    )

    // Covers the screen during loading and on error. It is enabled only on error, and its back
    // action goes through onSpotlightBackPressed.
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier.fillMaxSize(),
        visible = viewState.isLoading || viewState.isError,
        enabled = viewState.isError,
        onBackClick = onSpotlightBackPressed,
    )
}

/**
 * Renders the onboarding state with a null slide, so the blur branch and the onboarding overlay
 * are visible without video or SKU content.
 */
@Composable
@Preview(name = "show onboarding api (without blur) < 31")
@Preview(name = "show onboarding api (with blur) >= 32")
private fun ContentScreenOnboardingPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onIntroFinished = {},
            onOnboardingFinished = {},
            onClose = {},
            onShopCollectionClicked = {},
            onHotspotSelected = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide()),
                showOnboarding = true,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
            onDataItemClick = {},
            onOutroFinished = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            isLoading = false,
            onSkuDiscoverClick = {},
            onHotspotAnimationOneByOneFinished = {},
            pagerState = rememberPagerState { 0 },
            slide = null,
            selectedHotspot = null,
            onSpotlightBackPressed = {},
            videoPagerState = rememberPagerState { 0 },
        )
    }
}

/**
 * Loading state: isLoading is true both as the parameter and in viewState. The video is skipped
 * and the loading overlay is shown without being enabled.
 */
@Composable
@Preview(name = "loading")
private fun ContentScreenLoadingPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onIntroFinished = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            onDataItemClick = {},
            onSpotlightBackPressed = {},
            selectedHotspot = null,
            slide = null,
            isLoading = true,
            onClose = {},
            onShopCollectionClicked = {},
            onOnboardingFinished = {},
            onHotspotSelected = {},
            onSkuDiscoverClick = {},
            onOutroFinished = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide()),
                showOnboarding = false,
                isLoading = true,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
            onHotspotAnimationOneByOneFinished = {},
        )
    }
}

/**
 * Error state: isError makes the loading overlay both visible and enabled. The slide's hotspot URL
 * does not reach the content because slide is passed as null.
 */
@Composable
@Preview(name = "loading error")
private fun ContentScreenLoadingErrorPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onIntroFinished = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            onDataItemClick = {},
            onSpotlightBackPressed = {},
            selectedHotspot = null,
            slide = null,
            isLoading = true,
            onClose = {},
            onShopCollectionClicked = {},
            onOnboardingFinished = {},
            onHotspotSelected = {},
            onSkuDiscoverClick = {},
            onOutroFinished = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide("https://videos.example/cmg/link_preview_1/sd/onboarding_degraded.mp4")),
                showOnboarding = false,
                isLoading = true,
                isError = true,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
            onHotspotAnimationOneByOneFinished = {},
        )
    }
}

/**
 * Default state with hotspots allowed and no onboarding, loading or SKU list. slide is null, so
 * the stepper gets an empty title and no cta.
 */
@Composable
@Preview(name = "normal")
private fun ContentScreenNormalPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onClose = {},
            onShopCollectionClicked = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            onHotspotSelected = {},
            onDataItemClick = {},
            onHotspotAnimationOneByOneFinished = {},
            onOutroFinished = {},
            onSkuDiscoverClick = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            onIntroFinished = {},
            isLoading = false,
            onSpotlightBackPressed = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide()),
                showOnboarding = false,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
            onOnboardingFinished = {},
            selectedHotspot = null,
            slide = null,
        )
    }
}

/**
 * Passes the same view state and null slide as the normal preview, so the stepper again receives a
 * null cta.
 */
@Composable
@Preview(name = "normal with no button cta")
private fun ContentScreenNormalNoCtaPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onClose = {},
            onShopCollectionClicked = {},
            onHotspotSelected = {},
            onDataItemClick = {},
            onHotspotAnimationOneByOneFinished = {},
            onOutroFinished = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            onIntroFinished = {},
            isLoading = false,
            onSpotlightBackPressed = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide()),
                showOnboarding = false,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
            onOnboardingFinished = {},
            onSkuDiscoverClick = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            selectedHotspot = null,
            slide = null,
        )
    }
}

/**
 * Focus state with the intro player off and the focus player and SKU list on. slide is null, so
 * the black cover and the SKU pager have no slide data to show.
 */
@Composable
@Preview(name = "focus loading")
private fun ContentScreenFocusLoadingPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onClose = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            onIntroFinished = {},
            slide = null,
            selectedHotspot = null,
            onDataItemClick = {},
            isLoading = false,
            onOutroFinished = {},
            onOnboardingFinished = {},
            onShopCollectionClicked = {},
            onHotspotSelected = {},
            onHotspotAnimationOneByOneFinished = {},
            onSkuDiscoverClick = {},
            onSpotlightBackPressed = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide("https://videos.example/cmg/link_preview/20240104-reel-resort-ready-to-where-bundle/parfum-pc.mp4")),
                showOnboarding = false,
                containerState = SpotlightContainerStateUiModel(shouldShowIntroPlayer = false, shouldShowFocusPlayer = true, shouldShowSkuList = true, canDisplayHotspot = true),
            ),
            onPreviousLookClick = {},
            onNextLookClick = {},
        )
    }
}

/**
 * Same container flags as the focus loading preview, with the video composed because isLoading is
 * false.
 */
@Composable
@Preview(name = "focus normal")
private fun ContentScreenFocusPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            slide = null,
            isLoading = false,
            onHotspotSelected = {},
            onHotspotAnimationOneByOneFinished = {},
            onNextLookClick = {},
            onPreviousLookClick = {},
            onOutroFinished = {},
            onIntroFinished = {},
            onSkuDiscoverClick = {},
            onOnboardingFinished = {},
            onDataItemClick = {},
            onSpotlightBackPressed = {},
            onShopCollectionClicked = {},
            onClose = {},
            selectedHotspot = null,
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide("https://videos.example/cmg/link_preview/20240104-reel-resort-ready-to-where-bundle/parfum-pc.mp4")),
                showOnboarding = false,
                containerState = SpotlightContainerStateUiModel(shouldShowIntroPlayer = false, shouldShowFocusPlayer = true, shouldShowSkuList = true, canDisplayHotspot = true),
            ),
        )
    }
}

/**
 * With slide null, the degraded-mode check reads false, so the close button uses the 1400 ms delay
 * and the download overlay stays hidden.
 */
@Composable
@Preview(name = "transition degraded")
private fun ContentScreenDegradedTransitionPreview() {
    LVAppDalteTiaTheme {
        ContentScreen(
            onHotspotSelected = {},
            onIntroFinished = {},
            onSkuDiscoverClick = {},
            pagerState = rememberPagerState { 0 },
            videoPagerState = rememberPagerState { 0 },
            slide = null,
            selectedHotspot = null,
            onOnboardingFinished = {},
            onHotspotAnimationOneByOneFinished = {},
            isLoading = false,
            onDataItemClick = {},
            onSpotlightBackPressed = {},
            onShopCollectionClicked = {},
            onOutroFinished = {},
            onPreviousLookClick = {},
            onNextLookClick = {},
            onClose = {},
            viewState = SpotlightViewState(
                spotlights = listOf(previewSlide("https://videos.example/cmg/link_preview_1/sd/onboarding_degraded.mp4")),
                showOnboarding = false,
                containerState = SpotlightContainerStateUiModel(canDisplayHotspot = true),
            ),
        )
    }
}

/**
 * Screen entry point that keeps pager and back-press state and turns the view state into the slide
 * and hotspot that ContentScreen draws. Page changes and clicks are reported through the callbacks
 * with the look pager's current page attached. Pager scrolling triggered by hotspot and stepper
 * clicks is launched in this composable's coroutine scope.
 */
@Composable
fun SpotlightScreen(
    viewState: SpotlightViewState,
    onSpotlightPageChanged: (Int) -> Unit,
    onSkuPageChanged: (lookPosition: Int, skuPosition: Int) -> Unit,
    onCloseClicked: () -> Unit,
    onHotspotClick: (Int, Int) -> Unit,
    onIntroFinished: () -> Unit,
    onOutroFinished: () -> Unit,
    onShopCollectionClicked: (Int) -> Unit,
    onOnboardingFinished: () -> Unit,
    onPreviousLookClick: () -> Unit,
    onNextLookClick: () -> Unit,
    onSkuDiscoverClick: (productIndex: Int, totalLook: Int) -> Unit,
    onHotspotAnimationOneByOneFinished: (Int) -> Unit,
    onSpotlightBackPressed: (Int) -> Unit,
    onDataItemClick: (HotspotContentUiModel) -> Unit,
) {
    // Both system bars are set to transparent on every recomposition, and their icon shade follows
    // the current view state.
    val systemUiController = rememberSystemUiController()
    // Status bar icons are dark only when no onboarding, loading or error layer is showing.
    systemUiController.setStatusBarColor(
        Color.Transparent,
        darkIcons =
        !viewState.showOnboarding
                &&
                !viewState.isLoading
                &&
                !viewState.isError,
    )
    // Navigation bar icons are dark only when onboarding, the stepper and loading are all absent.
    // Contrast enforcement is turned off so the transparent bar stays clear.
    systemUiController.setNavigationBarColor(
        Color.Transparent,
        darkIcons =
        !viewState.showOnboarding
                &&
                !viewState.containerState.shouldShowStepper
                &&
                !viewState.isLoading,
        navigationBarContrastEnforced = false,
    )

    // Scope tied to this composable, used to scroll the pagers from click callbacks.
    val scope = rememberCoroutineScope()

    // One page per spotlight. The count lambda reads viewState.spotlights.size, so the page count
    // follows the list's current size.
    val pagerState = rememberPagerState(initialPage = 0) {
        viewState.spotlights.size
    }

    // The current slide is null while loading or when the list is empty. Wrapping it in State lets
    // the count lambda of videoPagerState read the latest slide.
    val currentSlide = rememberUpdatedState(
        if (viewState.spotlights.isNotEmpty() &&
            !viewState.isLoading
        ) {
            // currentPage can run past the end for a moment when the spotlight list shrinks;
            // getOrNull yields null for that page instead of throwing.
            viewState.spotlights.getOrNull(pagerState.currentPage)
        } else {
            null
        },
    )

    // One page per hotspot of the current slide, and zero when there is no slide. Changing slides
    // changes the count.
    val videoPagerState = rememberPagerState(initialPage = 0) {
        currentSlide.value?.hotspots.orEmpty().size
    }

    // Emits the look pager's page whenever it changes, including the first page on start.
    // distinctUntilChanged drops repeats of the same page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect {
                onSpotlightPageChanged(it)
            }
    }

    // Reports each new hotspot page paired with the look page current at that moment. For example,
    // moving to hotspot 2 while on look 1 calls onSkuPageChanged(1, 2).
    LaunchedEffect(videoPagerState) {
        snapshotFlow { videoPagerState.currentPage }
            .distinctUntilChanged()
            .collect {
                onSkuPageChanged(pagerState.currentPage, it)
            }
    }

    // A hotspot is selected only while the SKU list is shown and the current slide has hotspots.
    // Otherwise the value is null, which gives the video an empty focus URL.
    val hotspot = if (viewState.containerState.shouldShowSkuList &&
        !currentSlide.value?.hotspots.isNullOrEmpty()
    ) {
        // Bounds check for a hotspot pager that has not caught up with a new slide. With 3
        // hotspots and page 3, the result is null instead of an index error.
        if (videoPagerState.currentPage < currentSlide.value?.hotspots.orEmpty().size) {
            currentSlide.value?.hotspots?.get(videoPagerState.currentPage)
        } else {
            null
        }
    } else {
        null
    }

    // Holds the latest selected hotspot so ContentScreen reads the value from this composition.
    val selectedHotspot = rememberUpdatedState(hotspot)

    // Once set, it stays true for the life of this composition and keeps the video player out of
    // ContentScreen.
    var isClosing by remember { mutableStateOf(false) }

    // When the back button is visible, system back is delegated with the current look page.
    // Otherwise it marks the screen closing and closes, matching the top bar's back action below.
    BackHandler {
        if (viewState.containerState.shouldShowBackButton) {
            onSpotlightBackPressed(pagerState.currentPage)
        } else {
            isClosing = true
            onCloseClicked()
        }
    }

    // The video is not rendered once the screen is closing or inside the preview tooling
    val isLoading = isClosing || LocalInspectionMode.current

    // Callbacks are wrapped here so they carry pager pages and drive pager scrolling.
    // ContentScreen itself stays unaware of where the events go.
    ContentScreen(
        modifier = Modifier.fillMaxSize(),
        pagerState = pagerState,
        videoPagerState = videoPagerState,
        viewState = viewState,
        slide = currentSlide.value,
        selectedHotspot = selectedHotspot.value,
        isLoading = isLoading,
        onShopCollectionClicked = onShopCollectionClicked,
        onClose = {
            isClosing = true
            onCloseClicked()
        },
        onHotspotSelected = {
            onHotspotClick(pagerState.currentPage, it)
            scope.launch {
                // The click is reported before scrolling the hotspot pager without animation to
                // the tapped index. The scroll changes the selected hotspot and emits
                // onSkuPageChanged.
                videoPagerState.scrollToPage(it)
            }
        },
        onIntroFinished = onIntroFinished,
        onOutroFinished = onOutroFinished,
        onOnboardingFinished = onOnboardingFinished,
        onPreviousLookClick = {
            onPreviousLookClick()
            scope.launch {
                // The parameter given by the stepper is used directly as the target page of an
                // animated look-pager scroll, after onPreviousLookClick has been notified.
                pagerState.animateScrollToPage(it)
            }
        },
        onNextLookClick = {
            onNextLookClick()
            scope.launch {
                // Same pattern as the previous-look handler: notify onNextLookClick, then animate
                // the look pager to the page passed in.
                pagerState.animateScrollToPage(it)
            }
        },
        onSkuDiscoverClick = { onSkuDiscoverClick(it, pagerState.currentPage) },
        onHotspotAnimationOneByOneFinished = onHotspotAnimationOneByOneFinished,
        onSpotlightBackPressed = {
            if (viewState.containerState.shouldShowBackButton) {
                // Same branching as the BackHandler above, so the on-screen back button and system
                // back behave the same way.
                onSpotlightBackPressed(pagerState.currentPage)
            } else {
                // Setting isClosing before onCloseClicked removes the video on the next
                // recomposition while the close proceeds.
                isClosing = true
                onCloseClicked()
            }
        },
        onDataItemClick = onDataItemClick,
    )
}

/*
 * Renders a horizontally paged portal in which page 0 is a cover and each later page shows one
 * entry of portal.slides, with a page indicator, an optional sound toggle and accessibility pager
 * buttons drawn on top. PortalSliderComponent owns the pager state. A coroutine watches the
 * current page to report swipe direction and announce the position. While each page is composed,
 * parallax offsets and animation durations are worked out from the pager's offset fraction and
 * passed to the cover or slide content. Slides whose event has not started show a countdown first,
 * preload their image meanwhile and crossfade to regular content once the countdown reports
 * completion.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.media3.common.util.UnstableApi
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.compose.components.PagerParallaxFactor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.portal.PortalSwipeType
import com.lanteren.android.presentation.screen.portal.models.PortalUiModel
import com.lanteren.android.presentation.screen.portal.models.mockPortalUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Instant
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Picks the background for a slide: a width-sized image when the model has a valid image URL,
 * otherwise a looping video when a valid video URL exists, and nothing at all when neither is
 * present.
 */
@OptIn(UnstableApi::class)
@Composable
private fun PortalAsset(modifier: Modifier = Modifier, model: AssetUiModel?, autoPlay: Boolean) {
    val context = LocalContext.current
    val imageUrl = model?.image?.url
    val videoModel = model?.video
    val videoUrl = videoModel?.url

    when {
        // The image is checked first, so a model carrying both a valid image and a valid video
        // always shows the image.
        imageUrl != null && imageUrl.isValidNonBlankUrl() -> {
            ImageLoader(
                modifier = modifier,
                data = ImageData(
                    UrlFactory(context.createWrapper())
                        .buildWidthImageUrl(imageUrl, ImageConfiguration.Background.Opaque()),
                ),
                scale = ContentScale.Crop,
            )
        }

        // Reached only when the image URL is null or fails isValidNonBlankUrl; if the video URL
        // also fails, the when falls through and draws nothing.
        model != null && videoModel != null && videoUrl != null && videoUrl.isValidNonBlankUrl() -> {
            // The player wrapper is remembered, so recompositions reuse one player instead of
            // building a new one each time.
            val playerWrapper = remember { LvExoPlayer(context) }
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Sound follows autoPlay: a slide that does not autoplay is also muted.
                LvVideoPlayer(
                    modifier = Modifier.fillMaxWidth().withMediumScrim(),
                    player = playerWrapper.player,
                    url = videoModel.url,
                    loop = true,
                    placeholder = videoModel.placeholder,
                    isMuted = !autoPlay,
                    autoPlay = autoPlay,
                    resizeMode = 4,
                )

                // The play/pause button exists only in autoplay mode; a muted, non-autoplaying
                // video offers no control.
                if (autoPlay) {
                    // The button icon reads the wrapper's playing flag, while the click handler
                    // below checks the player itself to decide between pause and play.
                    val isPlaying = playerWrapper.isPlaying.value
                    // Keyed on the wrapper so the same lambda instance is handed to the button
                    // across recompositions.
                    val onPlayPauseClick = remember(playerWrapper) {
                        {
                            if (playerWrapper.player.isPlaying) {
                                playerWrapper.player.pause()
                            } else {
                                playerWrapper.player.play()
                            }
                        }
                    }

                    LVPlayPauseButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .navigationBarsPadding(),
                        isPlaying = isPlaying,
                        onClick = onPlayPauseClick,
                    )
                }
            }
        }
    }
}

@Composable
fun PortalAssetSlide(modifier: Modifier = Modifier, model: AssetUiModel?, autoPlay: Boolean) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        PortalAsset(modifier = Modifier.fillMaxSize(), model = model, autoPlay = autoPlay)
    }
}

@Composable
fun PortalSliderComponent(
    modifier: Modifier = Modifier,
    portal: PortalUiModel,
    isVisible: Boolean,
    isSoundEnabled: Boolean,
    parallaxFactor: PagerParallaxFactor,
    trackPortalSwipe: (PortalSwipeType) -> Unit,
    onSoundButtonClick: () -> Unit,
    onSlideCtaClicked: (ValmeFenUiModel) -> Unit,
    showPagerButtons: Boolean,
    isCoverVisible: Boolean,
    isCoverLarge: Boolean,
) {
    val context = LocalContext.current
    // One extra page is reserved for the cover at index 0, so 3 slides give 4 pages.
    val pagerState = rememberPagerState(initialPage = 0) {
        portal.slides.size + 1
    }

    // Maps a slide index to true once that slide's countdown has reported it finished; remembered
    // so the flag survives recomposition and keeps the slide on its regular content.
    val countdownVisibilityState = remember { mutableStateMapOf<Int, Boolean>() }

    // Computed once and not re-keyed on parallaxFactor. Offsets below use (1 - factor), so
    // StrongParallax (0.2) moves content by 0.8 of the page distance, LightParallax (0.6) by 0.4,
    // and any other value gives no offset.
    val xInTranslationFactor = remember {
        when (parallaxFactor) {
            PagerParallaxFactor.StrongParallax -> 0.2f
            PagerParallaxFactor.MediumParallax -> 0.4f
            PagerParallaxFactor.LightParallax -> 0.6f
            else -> 1f
        }
    }
    // Last page for which a swipe was reported; compared with each new page to pick the direction.
    var previousPage by remember { mutableIntStateOf(0) }

    // The effect restarts if the pager state, the tracking callback or the context changes.
    LaunchedEffect(pagerState, trackPortalSwipe, context) {
        // The first emission is page 0, which equals previousPage, so no swipe is tracked but the
        // position is still announced.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (page > previousPage) {
                trackPortalSwipe(PortalSwipeType.NEXT)
                previousPage = page
            } else if (page < previousPage) {
                trackPortalSwipe(PortalSwipeType.PREVIOUS)
                previousPage = page
            }

            // Positions are announced 1-based, with the cover counted: page index 2 of 4 pages
            // gives "3" and "4".
            val indexInPages = (page + 1).toString()
            val pageCount = pagerState.pageCount.toString()

            val contentDescription = context.getString(
                CoreR.string.alt_tab,
                indexInPages,
                pageCount,
            )
            AccessibilityUtils.announce(context, contentDescription)
        }
    }

    // Fraction of the current page's scroll away from its snapped position. It is read here,
    // outside the page lambda, so every page uses the same value.
    val pagerValue = pagerState.currentPageOffsetFraction
    // Width in dp, so the translations computed below are dp values as well.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Plain locals shared by all pages. Each page lambda overwrites all four before its own
    // content reads them, so each page sees the values it just computed.
    var xOutDuration = 0
    var xInDuration = 0
    var xOutTranslation = 0f
    var xInTranslation = 0f

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        HorizontalPager(state = pagerState, beyondViewportPageCount = 1) { currentPageIndex ->
            Box(
                modifier = Modifier.fillMaxSize().clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Distance of this page from the viewport in pages: with currentPage 1, page index
                // 2 and fraction 0.3, the result is |1 - 2 + 0.3| = 0.7.
                val pageOffset =
                    ((pagerState.currentPage - currentPageIndex) + pagerState.currentPageOffsetFraction).absoluteValue

                // Either the current page with a negative fraction or another page with a positive
                // fraction takes the "out" branch, which gets a 200 ms out duration and a 50 ms in
                // duration. Example: factor 0.6, pageOffset 0.7, width 400 gives xOutTranslation =
                // 0.4 * 0.7 * 400 = 112.
                xInDuration = if (pagerState.currentPage == currentPageIndex && pagerValue < 0f ||
                    pagerState.currentPage != currentPageIndex && pagerValue > 0f
                ) {
                    xOutTranslation = (1 - xInTranslationFactor) * (pageOffset * screenWidth)
                    xInTranslation = 0f
                    xOutDuration = 200
                    50
                } else {
                    xOutTranslation = 0f
                    // Mirror case: the translation goes to the incoming side and the durations
                    // swap to 50 out and 200 in.
                    xInTranslation = (1 - xInTranslationFactor) * (pageOffset * screenWidth)
                    xOutDuration = 50
                    200
                }

                // The cover scrolls only while isCoverVisible and is blurred when isCoverLarge.
                if (currentPageIndex == 0) {
                    PortalCover(
                        assetTitle = portal.surtitle,
                        assetSubtitle = portal.title,
                        asset = portal.asset,
                        defaultOffsetStart = xInTranslation,
                        defaultOffsetEnd = xOutTranslation,
                        isScrollAllowed = isCoverVisible,
                        addBlurEffect = isCoverLarge,
                    )
                } else {
                    // Shifted by one because the cover occupies page 0.
                    val slideIndex = currentPageIndex - 1
                    val slide = portal.slides[slideIndex]

                    val eventStartTimeInUTC = slide.data.teaser?.eventStartTimeInUTC
                    // Instant.now() is read during composition, so a start time passing while the
                    // page stays on screen only counts on a later recomposition or via
                    // onCountdownFinished.
                    val isCountdownFinished =
                        eventStartTimeInUTC == null ||
                                eventStartTimeInUTC.isBefore(Instant.now())
                    // Content is shown when the countdown callback has fired for this slide or
                    // when no future start time exists.
                    val isCountdownDone = countdownVisibilityState[slideIndex] == true || isCountdownFinished

                    // Preloads the slide image while the countdown is shown
                    LaunchedEffect(isCountdownDone) {
                        // The effect relaunches whenever isCountdownDone flips and does work only
                        // while the countdown is showing. The request is enqueued on Coil's
                        // singleton loader without awaiting it.
                        if (!isCountdownDone) {
                            val urlToPreload =
                                if (slide.data.asset.video?.url?.isValidNonBlankUrl() == true) {
                                    slide.data.asset.video?.placeholder
                                } else {
                                    slide.data.asset.image?.url?.takeIf { it.isValidNonBlankUrl() }
                                }

                            urlToPreload?.let {
                                val request = ImageRequest.Builder(context).data(it).build()
                                SingletonImageLoader.get(context).enqueue(request)
                            }
                        }
                    }

                    // Fades between countdown and regular content over 1000 ms when
                    // isCountdownDone changes; the background colour fills the box during the
                    // fade.
                    Crossfade(
                        targetState = isCountdownDone,
                        animationSpec = tween(
                            durationMillis = 1000,
                        ),
                        modifier = Modifier
                            .fillMaxSize()
                            .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceLight),
                        label = "portal_content_slide",
                    ) { isCountdownDone ->
                        if (isCountdownDone) {
                            // The structure reports loading whenever the cover is not visible.
                            ContentSlideStructure(
                                startPadding = xInTranslation,
                                endPadding = xOutTranslation,
                                loading = !isCoverVisible,
                                accentElement = isCoverLarge,
                                assetSlide = slide.data.asset,
                                contentSlideType = ContentSlideType.WITHOUT_COUNTDOWN,
                            ) {
                                // Receives the animation durations (50 or 200) as the button and
                                // title offsets, and the shared offset fraction, not the dp
                                // translations.
                                ContentSlideWithoutCountdown(
                                    pagerState = pagerState,
                                    currentPage = currentPageIndex,
                                    buttonOffset = xOutDuration,
                                    titleOffset = xInDuration,
                                    pageTransitionFraction = pagerValue,
                                    data = slide.data,
                                    onSlideCtaClicked = onSlideCtaClicked,
                                )
                            }
                        } else {
                            ContentSlideStructure(
                                startPadding = xInTranslation,
                                endPadding = xOutTranslation,
                                loading = !isCoverVisible,
                                accentElement = isCoverLarge,
                                assetSlide = slide.data.asset,
                                contentSlideType = ContentSlideType.WITH_COUNTDOWN,
                            ) {
                                // slideIndex here is the pager page index, not the slide list
                                // index used as the map key.
                                ContentSlideWithCountdown(
                                    pagerState = pagerState,
                                    slideIndex = currentPageIndex,
                                    countdownOffset = xOutDuration,
                                    titleOffset = xInDuration,
                                    pageOffset = pagerValue,
                                    slide = slide.data.teaser,
                                    onSlideCtaClicked = onSlideCtaClicked,
                                    onCountdownFinished = {
                                        countdownVisibilityState[slideIndex] = true
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

        // The page indicator is hidden on the cover page and fades in or out over 100 ms.
        AnimatedVisibility(
            visible = pagerState.currentPage != 0,
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing72),
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100)),
        ) {
            LVCapsulePageControl(pagerState = pagerState)
        }

        // The sound control is added only when the portal has a sound URL.
        portal.soundUrl?.let { sound ->
            SoundComponent(
                modifier = Modifier.align(Alignment.BottomStart),
                soundUrl = sound,
                isVisible = if (AccessibilityUtils.isTouchExplorationActive(context)) {
                    if (isSoundEnabled) isVisible else false
                } else {
                    isVisible
                },
                onClick = onSoundButtonClick,
            )
        }

        // pageCount is at least 1 because of the cover, so "greater than 1" means at least one
        // slide exists.
        if (pagerState.pageCount > 1 && showPagerButtons) {
            AccessibilityPagerButtons(
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                pagerState = pagerState,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            )
        }
    }
}

/**
 * Preview with mock data, light parallax and every flag enabled.
 */
@Composable
@Preview
private fun PortalSliderComponentPreview() {
    LVAppDalteTiaTheme {
        PortalSliderComponent(
            modifier = Modifier,
            portal = mockPortalUiModel,
            parallaxFactor = PagerParallaxFactor.LightParallax,
            trackPortalSwipe = {},
            onSoundButtonClick = {},
            onSlideCtaClicked = {},
            showPagerButtons = true,
            isVisible = true,
            isSoundEnabled = true,
            isCoverVisible = true,
            isCoverLarge = true,
        )
    }
}

/**
 * Plays the portal's sound through a player drawn at dimens0 size, and shows a row whose icon and
 * label reflect isVisible. The same flag controls the player's controls. A click only calls
 * onClick; playback is not toggled here, so the caller must change isVisible.
 */
@OptIn(UnstableApi::class)
@Composable
private fun SoundComponent(
    modifier: Modifier,
    soundUrl: String,
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val title = stringResource(CoreR.string.alt_sound)
    // Remembered so one player keeps playing the sound across recompositions.
    val playerWrapber = remember { LvExoPlayer(context) }
    LvVideoPlayer(
        modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens0).withMediumScrim(),
        player = playerWrapber.player,
        url = soundUrl,
        isMuted = false,
        showControls = isVisible,
    )

    Row(
        modifier = modifier
            .navigationBarsPadding()
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                bottom = LVAppDalteTiaTheme.spacings.spacing16,
            )
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed sound description is set through semantics, while the Icon's own
        // contentDescription is null, so the icon is announced the same whatever its state.
        Icon(
            painter = if (isVisible) {
                painterResource(R.drawable.ic_portal_sound_on)
            } else {
                painterResource(
                    R.drawable.ic_portal_sound_off,
                )
            },
            modifier = Modifier
                .padding(end = LVAppDalteTiaTheme.spacings.spacing4)
                .semantics { contentDescription = title },
            tint = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            contentDescription = null,
        )
        // The on/off label is upper-cased with the current locale's rules.
        Text(
            text = if (isVisible) {
                stringResource(CoreR.string.christmas_sound_on)
            } else {
                stringResource(
                    CoreR.string.christmas_sound_off,
                )
            }.toUpperCase(Locale.current),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
        )
    }
}

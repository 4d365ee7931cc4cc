/*
 * A stateless Compose screen that layers the article content, a floating top bar, an optional
 * sticky banner and a podcast mini player inside a Scaffold. All data arrives as parameters and
 * every user action leaves through a callback. The only local state is the measured height of the
 * top bar. Children of the Box draw in order, so the top bar, banner and podcast paint over the
 * content. The banner and the podcast both align to BottomCenter, so when both are shown the
 * podcast is drawn above the banner.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixBanner
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.podcast.PodcastComposable
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Most callbacks are handed straight to TelneTixContent. The screen itself only calls trackEvent
 * and onNavigateFromTelneTix from the banner click. The other callbacks go to the top bar
 * (exitWithFade, onShareClick) and to the podcast player.
 */
@Composable
fun TelneTixScreen(
    viewState: TelneTixViewState,
    permissionViewState: PermissionsUiModel,
    audioPlayerControllerUiState: AudioPlayerControllerUiState,
    snackbarHostState: SnackbarHostState,
    telneTixSections: List<TelneTixSectionUiModel>,
    articleKey: String,
    articleType: TelneTixType,
    isCloseStyle: Boolean,
    isPodcastExpanded: Boolean,
    onPodcastEvent: (AudioPlayerEvent) -> Unit,
    exitWithFade: () -> Unit,
    onShareClick: () -> Unit,
    onNotificationsAlreadyAllowed: (String) -> Unit,
    onExpandedPodcastOpen: () -> Unit,
    onExpandedPodcastDragDown: () -> Unit,
    onVideoModuleCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    onNavigateFromTelneTix: (TelneTixNavigationType) -> Unit,
    onPlayerReadyForFirstVideo: () -> Unit,
    onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    onNotificationButtonClick: (String) -> Unit,
    onSceneLoaded: () -> Unit,
    on3dError: (Error3dType) -> Unit,
    hideScreenshotNotification: () -> Unit,
    onShareNotificationClick: () -> Unit,
    closePermissionsBottomSheet: () -> Unit,
    onPermissionBottomSheetPositiveClick: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    trackEvent: (TelneTixTrackingUiModel) -> Unit,
) {
    // Read here in composable scope because the onGloballyPositioned callback below runs outside
    // composition and cannot read CompositionLocals itself.
    val density = LocalDensity.current
    // Measured height of the floating top bar, used as the content's top padding
    var topBarHeightDp by remember { mutableStateOf(0.dp) }

    // With no topBar or bottomBar slot, innerPadding comes only from the insets that zeroInsets()
    // returns. The snackbar applies navigationBarsPadding itself, so it sits above the system
    // navigation bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first, so it lies beneath everything else in the Box. It is passed
            // dragAreaSize, not padding. On the first frame dragAreaSize is 0.dp, and it becomes
            // the bar height after the bar's first layout, which costs one extra recomposition.
            TelneTixContent(
                viewState = viewState,
                permissionViewState = permissionViewState,
                telneTixSections = telneTixSections,
                articleKey = articleKey,
                articleType = articleType,
                onWallpaperModuleClick = onWallpaperModuleClick,
                onNotificationsAlreadyAllowed = onNotificationsAlreadyAllowed,
                onNotificationButtonClick = onNotificationButtonClick,
                onVideoModuleCtaClick = onVideoModuleCtaClick,
                onNavigateFromTelneTix = onNavigateFromTelneTix,
                onPlayerReadyForFirstVideo = onPlayerReadyForFirstVideo,
                onProductWishlistClick = onProductWishlistClick,
                onSceneLoaded = onSceneLoaded,
                on3dError = on3dError,
                hideScreenshotNotification = hideScreenshotNotification,
                onShareNotificationClick = onShareNotificationClick,
                closePermissionsBottomSheet = closePermissionsBottomSheet,
                onPermissionBottomSheetPositiveClick = onPermissionBottomSheetPositiveClick,
                openPrivacyPolicy = openPrivacyPolicy,
                trackEvent = trackEvent,
                dragAreaSize = topBarHeightDp,
            )

            // The bar's height is written into state after layout, in pixels converted to dp. For
            // example, 168 px at density 3 gives 56.dp. Writing an equal Dp again does not
            // invalidate the state, so repeated layouts with the same size do not loop.
            LVFloatingTopBar(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    topBarHeightDp = with(density) { coordinates.size.height.toDp() }
                },
                style = if (isCloseStyle) FloatingTopBarStyle.Close else FloatingTopBarStyle.Back,
                navigationIconContentDescription = when {
                    // The spoken exit label follows isCloseStyle, as the style chosen above does.
                    isCloseStyle -> stringResource(CoreR.string.alt_close)
                    else -> stringResource(CoreR.string.alt_back)
                },
                onNavigationClick = exitWithFade,
                actions = { colorScheme ->
                    if (viewState.isShareAvailable) {
                        // Shown only while isShareAvailable is true. The bar passes its own
                        // colorScheme into the actions slot, and it is forwarded here so the
                        // icon's colors come from the bar's style.
                        TopBarAction(
                            iconRes = LVAppDalteTiaTheme.icons.share,
                            contentDescription = stringResource(CoreR.string.alt_share),
                            onClick = onShareClick,
                            colorScheme = colorScheme,
                        )
                    }
                },
            )

            // Rendered only when both immersivePage and its banner are non-null. On click the
            // tracking event is always sent first. Navigation happens only if the banner has a
            // cta, so a banner without a cta still records the click but leaves the screen in
            // place.
            viewState.immersivePage?.banner?.let { banner ->
                TelneTixBanner(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                        )
                        .navigationBarsPadding(),
                    banner = banner,
                    onBannerClick = {
                        trackEvent(TelneTixTrackingUiModel.StickyBannerCtaClickEvent(articleKey, articleType))
                        banner.cta?.let { onNavigateFromTelneTix(TelneTixNavigationType.OnValmeFenClick(it.valmeFen)) }
                    },
                )
            }

            // Both conditions are required. A podcast in the view state alone does not show the
            // player, and neither does media loaded in the player when the article has no podcast.
            val showPodcast =
                audioPlayerControllerUiState.currentMedia != null && viewState.podcast != null
            // The enter and exit offsets return the full height of the content. The player
            // therefore slides in from entirely below its final position and slides back out the
            // same way, each over 1000 ms.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                visible = showPodcast,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 1000),
                    initialOffsetY = { it },
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 1000),
                    targetOffsetY = { it },
                ),
                label = "podcast visibility",
            ) {
                // Copied into a local val so the null check below smart-casts. A property of
                // another object may not smart-cast, so the local is needed to pass a non-null
                // value.
                val currentMedia = audioPlayerControllerUiState.currentMedia
                // AnimatedVisibility keeps composing its content during the exit animation. If
                // currentMedia has already turned null by then, this check draws nothing instead
                // of passing null to the player.
                if (currentMedia != null) {
                    // Expansion is driven from outside through isPodcastExpanded. The player
                    // reports open and drag-down gestures through its two callbacks rather than
                    // changing its expanded state itself.
                    PodcastComposable(
                        isExpanded = isPodcastExpanded,
                        articleKey = articleKey,
                        articleType = articleType,
                        playerController = audioPlayerControllerUiState,
                        podcastItem = currentMedia,
                        onEvent = onPodcastEvent,
                        onExpandedPodcastOpen = onExpandedPodcastOpen,
                        onExpandedPodcastDragDown = onExpandedPodcastDragDown,
                        trackEvent = trackEvent,
                    )
                }
            }
        }
    }
}

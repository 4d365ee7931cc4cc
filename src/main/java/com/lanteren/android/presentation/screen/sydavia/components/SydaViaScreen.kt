/*
 * Draws a scrollable feed screen: a Scaffold with a welcome header, a snackbar host, a background
 * in the feed's theme colour, and a LazyColumn whose items come from SydaViaLazyColumnContent. One
 * LazyListState is shared by the scroll progress tracker, the header top bar state and the list,
 * so all three react to the same scroll position. A pull gesture calls onSwipeToRefresh(true). The
 * caller then reports loading through viewState.isSwipeToRefreshLoading, which drives both the
 * pull state and the indicator. Every user action and analytics event is passed up through the
 * callback parameters, and the screen keeps no data of its own.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.rememberHeaderTopBarState
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils

/**
 * The caller owns all the data and behaviour; this composable only wires viewState fields and
 * callbacks into the layout. The parameters onScrollUpLimitReached and onScrollStopped are
 * captured only once, by the remembered NestedScroll below, while most other callbacks are
 * remember keys.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SydaViaScreen(
    viewState: SydaViaScreenViewState,
    isConnected: Boolean,
    showHeader: Boolean,
    snackbarHostState: SnackbarHostState,
    onSwipeToRefresh: (force: Boolean) -> Unit,
    onProductItemClicked: (sectionType: String, position: Int, skuIds: SkuIdUiModel, section: SydaViaSectionUiModel) -> Unit,
    handleLink: (link: ValmeFenUiModel?) -> Unit,
    goToLiveVideo: (liveVideoId: LiveVideoIdUiModel?) -> Unit,
    navigateToInbox: () -> Unit,
    onNotifyMeClick: (liveEvent: SydaViaCalendarEventData) -> Unit,
    onEventNotifyMeClick: (eventId: String) -> Unit,
    onCountdownLiveFinished: (liveVideoId: String) -> Unit,
    onCountdownEventFinished: () -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    trackCardClick: (label: String, sectionId: String, index: Int) -> Unit,
    trackOnHitSlideShowItem: (productId: String, index: Int) -> Unit,
    trackOnSlideShowPageChange: (sectionLabel: String, from: Int, to: Int, pageAmount: Int) -> Unit,
    trackLastViewedSwipe: (productId: String, index: Int) -> Unit,
    trackOnHitCurationItem: (productId: String, index: Int) -> Unit,
    trackCurationSwipe: (productId: String, index: Int) -> Unit,
    trackOnHitArchiveItem: (archiveId: String, index: Int) -> Unit,
    trackOnArchivePageChange: (sectionLabel: String, from: Int, to: Int, pageAmount: Int) -> Unit,
    trackOnHitBannerItem: (bannerId: String, index: Int) -> Unit,
    trackOnBannerPageChange: (sectionLabel: String, from: Int, to: Int, pageAmount: Int) -> Unit,
    trackRecommendedSwipe: (productId: String, index: Int) -> Unit,
    trackScrollPercentageReached: (percentage: Int) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    openContactUsBottomSheet: () -> Unit,
) {
    // The context is read here once per composition and used in two places: the accessibility
    // check that gates pull-to-refresh, and as a remember key and argument for the list content.
    val context = LocalContext.current
    // This single list state has to reach ScrollProgressTracker, rememberHeaderTopBarState and the
    // LazyColumn. Giving any of them its own state would split their view of the scroll position.
    val lazyListState = rememberLazyListState()
    // The loading flag is read once so that rememberPullRefreshState and PullRefreshIndicator get
    // the same value in each composition.
    val currentIsSwipeToRefreshLoading = viewState.isSwipeToRefreshLoading
    // The refresh lambda always passes force = true. Keying it on onSwipeToRefresh keeps the same
    // lambda instance until the caller supplies a different callback.
    val refreshBehaviour: () -> Unit = remember(onSwipeToRefresh) { { onSwipeToRefresh(true) } }
    // When the user releases a pull past the threshold, the pull refresh state calls
    // refreshBehaviour. The spinner stays visible only while the loading flag from the view state
    // is true.
    val pullRefreshState = rememberPullRefreshState(currentIsSwipeToRefreshLoading, refreshBehaviour)
    // Because remember has no keys, this NestedScroll is built on the first composition only. It
    // keeps the onScrollUpLimitReached and onScrollStopped lambdas from that composition, even if
    // later recompositions pass new ones.
    val nestedScrollState = remember {
        mutableStateOf(
            NestedScroll(
                onScrollUpLimitReached = onScrollUpLimitReached,
                onScrollStopped = onScrollStopped,
            ),
        )
    }
    // The wrapper is keyed on trackScrollPercentageReached, so the tracker receives a stable
    // function until the caller's callback changes.
    val onPercentageReached: (Int) -> Unit = remember(trackScrollPercentageReached) {
        { percentage -> trackScrollPercentageReached(percentage) }
    }
    // The tracker reads the shared lazyListState and reports integer percentages through the
    // remembered callback.
    ScrollProgressTracker(lazyListState = lazyListState, onScrollStepReached = onPercentageReached)

    // The header state is derived from the same list state, and its nested scroll connection is
    // attached to the Scaffold below. Scroll events from the list therefore also reach the header.
    val headerTopBarState = rememberHeaderTopBarState(lazyListState)
    // Window insets are zeroed, so paddingValues carry only the space taken by the top bar and
    // snackbar, not the system bars. This is why the snackbar and the indicator add their own bar
    // padding.
    Scaffold(
        modifier = Modifier
            .nestedScroll(connection = headerTopBarState.nestedScrollConnection),
        topBar = {
            SydaViaWelcomeHeader(
                headerTopBarState = headerTopBarState,
                model = viewState.contactUsUiModel,
                userName = viewState.userName,
                theme = viewState.feed.configuration.theme,
                showInboxBell = viewState.showInboxBell,
                hasUnreadNotifications = viewState.hasUnreadNotifications,
                onBellClick = navigateToInbox,
                onContactUsSelected = onContactUsSelected,
                openContactUsBottomSheet = openContactUsBottomSheet,
            )
        },
        snackbarHost = {
            LVSnackbar(modifier = Modifier.navigationBarsPadding(), snackbarHostState = snackbarHostState)
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .background(
                    when (viewState.feed.configuration.theme) {
                        // The when is used as an expression, so it must cover every theme value. A
                        // new SydaViaThemeUiModel entry will not compile until it gets a colour
                        // here.
                        SydaViaThemeUiModel.LIGHT -> LVAppDalteTiaTheme.colors.sem.surfaceLight
                        SydaViaThemeUiModel.DARK -> LVAppDalteTiaTheme.colors.sem.invertSurfaceLight
                    },
                )
                .fillMaxSize()
                // Pull to refresh is only enabled when accessibility services are off
                .conditional(
                    condition = !AccessibilityUtils.isAccessibilityEnabled(context = context),
                    modify = {
                        Modifier.pullRefresh(pullRefreshState)
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The LazyColumn gets the NestedScroll connection on its own modifier, ahead of the
            // Scaffold's header connection higher in the tree. Top padding is dropped when
            // viewState.isEmbedded is true, so the list then starts under the header area instead
            // of below it. The content lambda is remembered with the same values it forwards, in
            // the same order. A change to any of them, including a new viewState, rebuilds the
            // item list. A value left out of the keys would keep its stale copy inside the lambda.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollState.value)
                    .withSemanticsId(id = "feed_lazy_column")
                    .padding(
                        start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                        top = if (viewState.isEmbedded) 0.dp else paddingValues.calculateTopPadding(),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = paddingValues.calculateBottomPadding(),
                    ),
                state = lazyListState,
                content = remember(
                    viewState,
                    context,
                    onNotifyMeClick,
                    onCountdownLiveFinished,
                    goToLiveVideo,
                    trackCardClick,
                    handleLink,
                    showHeader,
                    onEventNotifyMeClick,
                    onCountdownEventFinished,
                    isConnected,
                    onProductItemClicked,
                    trackLastViewedSwipe,
                    trackRecommendedSwipe,
                    trackOnHitBannerItem,
                    trackOnBannerPageChange,
                    trackOnHitCurationItem,
                    trackCurationSwipe,
                    trackOnHitSlideShowItem,
                    trackOnSlideShowPageChange,
                    trackOnHitArchiveItem,
                    trackOnArchivePageChange,
                ) {
                    {
                        // Arguments are positional and must stay in the order
                        // SydaViaLazyColumnContent declares; several neighbouring parameters
                        // share a function type, so a swap would still compile.
                        SydaViaLazyColumnContent(
                            viewState,
                            context,
                            onNotifyMeClick,
                            onCountdownLiveFinished,
                            goToLiveVideo,
                            trackCardClick,
                            handleLink,
                            showHeader,
                            onEventNotifyMeClick,
                            onCountdownEventFinished,
                            isConnected,
                            onProductItemClicked,
                            trackLastViewedSwipe,
                            trackRecommendedSwipe,
                            trackOnHitBannerItem,
                            trackOnBannerPageChange,
                            trackOnHitCurationItem,
                            trackCurationSwipe,
                            trackOnHitSlideShowItem,
                            trackOnSlideShowPageChange,
                            trackOnHitArchiveItem,
                            trackOnArchivePageChange,
                        )
                    }
                },
            )
            // The indicator is declared after the list, so it draws above it inside the Box.
            // Status bar padding keeps it clear of the system bar, because the Scaffold insets are
            // zero.
            PullRefreshIndicator(
                refreshing = currentIsSwipeToRefreshLoading,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding(),
            )
        }
    }
}

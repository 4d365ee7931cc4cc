/*
 * Renders the feed screen: a Scaffold whose top bar is the feed header and whose body hosts a
 * two-route NavHost for the Discover and For You tabs. All data comes in through FeedViewState and
 * every user action goes out through callbacks, so the screen holds no feed data of its own. Its
 * default tab picks the NavHost start destination, and later changes to that tab drive navigation
 * through a shared NavController. The color scheme sets both the status bar icon style and the
 * body background.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.annotation.SuppressLint
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Header tab clicks only report the choice through onTabSelected; the visible route changes only
 * after viewState.defaultSelectedTab changes and the effect below reacts to it.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Suppress("LongMethod", "LongParameterList")
@Composable
fun FeedScreen(
    viewState: FeedViewState,
    isRefreshing: Boolean,
    snackbarHostState: SnackbarHostState,
    updateStatusBarsIcons: (SystemIcons) -> Unit,
    // Header callbacks
    onLVPassClicked: () -> Unit,
    onOrdersClicked: (
        mainTransaction: TransactionUiModel,
        transctionItem: TransactionItemUiModel
    ) -> Unit,
    // Feed callbacks
    refreshFeedForYou: () -> Unit,
    refreshFeedDiscover: () -> Unit,
    onLoginClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onScrollUpLimitReached: (didScrollDown: Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onTabSelected: (FeedTab) -> Unit,
    onCardCountdownFinished: (cardId: String) -> Unit,
    // Card actions
    onCardNotifyMeClicked: (cardId: String) -> Unit,
    onCreateAnAlert: (calendarEventData: CalendarEventData) -> Unit,
    onCardLiveClicked: (
        liveNum: LiveVideoIdUiModel,
        format: LiveFormatUiModel,
    ) -> Unit,
    onLinkClicked: (contribution: ValmeFenUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
    // Contact us callbacks
    onContactUsSelected: (ContactUsMethod) -> Unit,
    openContactUsBottomSheet: () -> Unit
) {
    // One controller is shared by the NavHost and the tab effect, so navigation started by the
    // effect acts on the graph that the NavHost shows.
    val navController = rememberNavController()
    val selectedDefaultTab = viewState.defaultSelectedTab
    // Recomputed only when the default tab changes. A null tab yields a null destination, which
    // keeps the NavHost out of composition until the tab is known.
    val startDestination: FeedRoutes? = remember(selectedDefaultTab) {
        when (selectedDefaultTab) {
            FeedTab.DISCOVER -> FeedRoutes.Discover
            FeedTab.FOR_YOU -> FeedRoutes.ForYou
            null -> null
        }
    }

    // Keyed on the color scheme, so this runs on first composition and again whenever the
    // colorScheme changes. DEFAULT (light surface) gets DARK icons and
    // INVERT gets LIGHT icons, so the icons stay visible.
    LaunchedEffect(key1 = viewState.colorScheme) {
        when (viewState.colorScheme) {
            LVColorScheme.DEFAULT ->
                updateStatusBarsIcons(SystemIcons.DARK)

            LVColorScheme.INVERT ->
                updateStatusBarsIcons(SystemIcons.LIGHT)
        }
    }

    // The first known tab is only recorded; later changes navigate to the matching route.
    var selectedTab by remember { mutableStateOf<FeedTab?>(null) }
    // Keyed on the same default-tab value it reads, so it re-runs on each tab change and not on
    // every state update.
    LaunchedEffect(selectedDefaultTab) {
        val newTab = viewState.defaultSelectedTab ?: return@LaunchedEffect
        // On the first known tab the NavHost already starts at the matching route through
        // startDestination, so navigating here would put a second copy of that route on the stack.
        if (selectedTab == null) {
            selectedTab = newTab
            return@LaunchedEffect
        }
        // For example, if selectedTab is FOR_YOU and the state now says DISCOVER, selectedTab
        // becomes DISCOVER and the controller moves to FeedRoutes.Discover. A repeat of the same
        // tab is ignored.
        if (newTab != selectedTab) {
            selectedTab = newTab
            navController.navigate(
                route = when (newTab) {
                    FeedTab.DISCOVER -> FeedRoutes.Discover
                    FeedTab.FOR_YOU -> FeedRoutes.ForYou
                }
            ) {
                // Pops everything above the graph's start destination and saves the state of the
                // popped entries. The back stack therefore never grows past the start route plus
                // one tab.
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                // launchSingleTop stops a second copy of the route being pushed when it is already
                // on top. restoreState brings back a tab's saved state, such as its scroll
                // position, when that tab is shown again.
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    // Only the top inset of the Scaffold padding is used below, which is why the unused-padding
    // lint is suppressed.
    Scaffold(
        topBar = {
            FeedHeader(
                model = viewState.contactUsUiModel,
                theme = viewState.theme,
                showQrCode = viewState.isEligibleForPass,
                tab = viewState.defaultSelectedTab,
                onQrClick = onLVPassClicked,
                onDiscoverTab = { onTabSelected(FeedTab.DISCOVER) },
                onForYouTab = { onTabSelected(FeedTab.FOR_YOU) },
                onContactUsSelected = onContactUsSelected,
                openContactUsBottomSheet = openContactUsBottomSheet
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }
    ) { padding ->
        val backgroundColor = when (viewState.colorScheme) {
            // Uses the same scheme switch as the status bar effect, so a light surface goes with
            // dark icons and the inverted surface with light icons.
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
            LVColorScheme.INVERT -> {
                LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
            }
        }
        // The top padding keeps the body below the header; the background fills the rest of the
        // screen under both tabs.
        Box(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .background(backgroundColor)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // While no default tab is known, the box shows only its background color.
            if (startDestination != null) {
                // Both transitions are None, so switching tabs swaps the content at once with no
                // animation.
                NavHost(
                    navController = navController,
                    startDestination = startDestination,
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                    modifier = Modifier,
                ) {
                    // Discover gets the shared view state, refresh flag and card callbacks, plus
                    // its own refresh callback. It receives no orders, login or register
                    // callbacks.
                    composable<FeedRoutes.Discover> {
                        FeedDiscoverScreen(
                            viewState,
                            isRefreshing,
                            snackbarHostState,
                            refreshFeedDiscover,
                            onScrollUpLimitReached,
                            onScrollStopped,
                            onCardCountdownFinished,
                            onCardNotifyMeClicked,
                            onCreateAnAlert,
                            onCardLiveClicked,
                            onLinkClicked,
                            onProductItemClicked
                        )
                    }
                    // For You gets the same shared state and card callbacks as Discover. It also
                    // gets its own refresh and the orders, login and register callbacks that only
                    // this tab uses.
                    composable<FeedRoutes.ForYou> {
                        FeedForYouScreen(
                            viewState,
                            isRefreshing,
                            snackbarHostState,
                            refreshFeedForYou,
                            onOrdersClicked,
                            onScrollUpLimitReached,
                            onScrollStopped,
                            onLoginClicked,
                            onRegisterClicked,
                            onCardCountdownFinished,
                            onCardNotifyMeClicked,
                            onCreateAnAlert,
                            onCardLiveClicked,
                            onLinkClicked,
                            onProductItemClicked
                        )
                    }
                }
            }
        }
    }
}

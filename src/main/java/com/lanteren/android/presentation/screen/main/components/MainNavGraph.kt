package com.lanteren.android.presentation.screen.main.components

import android.content.Context

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder

import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.main.MainActivityViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import com.lanteren.android.presentation.screen.main.navigation.cartComposable
import com.lanteren.android.presentation.screen.main.navigation.addCatalogRoute
import com.lanteren.android.presentation.screen.main.navigation.feedComposable
import com.lanteren.android.presentation.screen.main.navigation.myLvComposable
import com.lanteren.android.presentation.screen.main.navigation.serviceComposable
import com.lanteren.android.presentation.screen.main.navigation.wishlistComposable

import kotlinx.coroutines.flow.StateFlow

/**
 * Acts as the builder lambda for a nav host: invoking it with a NavGraphBuilder registers every
 * main route. Most routes share the same feed content renderer and refresh callback.
 */
class MainNavGraph(
    private val mainNavigationState: MainNavigationState,
    private val valmeFenNavigator: ValmeFenNavigator,
    private val viewState: StateFlow<SearchViewState>,
    private val mainActivityViewModel: MainActivityViewModel,
    private val feedContent: (
        FeedState,
        FeedMediaState,
        VisibleAssetsState,
    ) -> Unit,
    private val onFeedRefresh: () -> Unit,
    private val context: Context,
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    private val passAppLinkBuilder: PassAppLinkBuilder,
    private val onCatalogClick: () -> Unit,
    private val onServiceClick: () -> Unit,
    private val authenticationViewModel: AuthenticationViewModel,
    private val welcomeViewModel: WelcomeViewModel,
    private val mainActivityRouter: MainActivityRouter,
    private val viewStateFlow: State<MainActivityViewState>,
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Adds the six main destinations to the graph in a fixed order. Every route shares the same
     * navigation state, so they all drive one back stack.
     */
    override fun invoke(receiver: NavGraphBuilder) {
        // Feature flags are read once, when the graph is built, so a later change to the view
        // state does not alter a route that has already been added.
        val mainActivityFeatureFlags = viewStateFlow.value.mainActivityFeatureFlags

        // Nav bar visibility updates go back to the activity view model, which owns that state for
        // every screen.
        receiver.feedComposable(
            navigationState = mainNavigationState,
            valmeFenNavigator = valmeFenNavigator,
            shouldShowNavigationBar = mainActivityFeatureFlags.shouldShowNavBar,
            viewState = viewState,
            updateNavBarVisibility = mainActivityViewModel::updateNavBarVisibility,
            onSearchClick = { mainActivityViewModel.navigateToCatalog() },
            feedContent = feedContent,
            onFeedRefresh = onFeedRefresh,
        )
        // The catalog route gets the quick access filter view model and the app link builder,
        // which the other routes never receive. Click callbacks come in from outside.
        receiver.addCatalogRoute(
            navigationState = mainNavigationState,
            context = context,
            filterViewModel = quickAccessFiltersViewModel,
            passAppLinkBuilder = passAppLinkBuilder,
            valmeFenNavigator = valmeFenNavigator,
            feedContent = feedContent,
            onFeedRefresh = onFeedRefresh,
            onCatalogClick = onCatalogClick,
            onServiceClick = onServiceClick,
        )
        receiver.serviceComposable(
            navigationState = mainNavigationState,
            feedContent = feedContent,
            onFeedRefresh = onFeedRefresh,
        )
        // The account and wishlist routes receive both the authentication and welcome view models
        // and the router, so each can open the sign-in flow.
        receiver.myLvComposable(
            navigationState = mainNavigationState,
            context = context,
            authenticationViewModel = authenticationViewModel,
            welcomeViewModel = welcomeViewModel,
            mainActivityRouter = mainActivityRouter,
        )
        receiver.wishlistComposable(
            navigationState = mainNavigationState,
            context = context,
            authenticationViewModel = authenticationViewModel,
            welcomeViewModel = welcomeViewModel,
            mainActivityRouter = mainActivityRouter,
            feedContent = feedContent,
            onFeedRefresh = onFeedRefresh,
        )
        // The cart route sends its catalog request through the activity view model, the same path
        // the feed's search click uses.
        receiver.cartComposable(
            navigationState = mainNavigationState,
            context = context,
            valmeFenNavigator = valmeFenNavigator,
            navigateToCatalog = { mainActivityViewModel.navigateToCatalog() },
            feedContent = feedContent,
            onFeedRefresh = onFeedRefresh,
        )
    }
}

/*
 * Builds the main navigation graph by registering six top-level destinations on a NavGraphBuilder:
 * feed, catalog, service, myLv, wishlist and cart. The class is a function object. Its constructor
 * captures view models, navigators, callbacks and the current MainActivityViewState, and invoke
 * hands them to each destination's extension builder. The shared onContactUsSelected and
 * onAcceptTermsAndConditionsClicked callbacks pass unchanged to every destination except myLv.
 * Feed and cart each get a NavigateToCatalogAction built on the activity view model, with 0 and 1
 * respectively.
 */
package com.lanteren.android.presentation.screen.main.components

import android.content.Context

import androidx.navigation.NavGraphBuilder
import app.main.NavigateToCatalogAction
import com.lanteren.android.presentation.contact.compose.ContactUsMethod

import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.main.MainActivityViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import com.lanteren.android.presentation.screen.main.navigation.cartComposable
import com.lanteren.android.presentation.screen.main.navigation.catalogComposable
import com.lanteren.android.presentation.screen.main.navigation.feedComposable
import com.lanteren.android.presentation.screen.main.navigation.myLvComposable
import com.lanteren.android.presentation.screen.main.navigation.serviceComposable
import com.lanteren.android.presentation.screen.main.navigation.wishlistComposable

import kotlinx.coroutines.flow.StateFlow

/**
 * Implementing Function1<NavGraphBuilder, Unit> lets an instance be passed where a
 * NavGraphBuilder.() -> Unit builder is expected, because Kotlin accepts a (NavGraphBuilder) ->
 * Unit in place of a receiver lambda of the same shape.
 */
class MainNavGraph(
    private val mainNavigationState: MainNavigationState,
    private val valmeFenNavigator: ValmeFenNavigator,
    private val feedTabOverride: StateFlow<FeedTab?>,
    private val viewModel: MainActivityViewModel,
    private val onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    private val onAcceptTermsAndConditionsClicked: () -> Unit,
    private val context: Context,
    private val filtersViewModel: QuickAccessFiltersViewModel,
    private val passAppLinkBuilder: PassAppLinkBuilder,
    private val onSortByClicked: () -> Unit,
    private val onMoreBooleansClicked: () -> Unit,
    private val authenticationViewModel: AuthenticationViewModel,
    private val welcomeViewModel: WelcomeViewModel,
    private val router: MainActivityRouter,
    private val state: MainActivityViewState,
    private val setBottomBarVisible: (Boolean) -> Unit,
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(receiver: NavGraphBuilder) {
        // Flags are read once per invoke from the state captured at construction, so a changed
        // flag takes effect only when a new MainNavGraph is built and invoked.
        val mainActivityFeatureFlags = state.mainActivityFeatureFlags

        // The feed receives the V3 flag as useNewFeed and takes setBottomBarVisible directly as
        // its scroll-limit callback, so the Boolean it reports becomes the bar's visibility.
        receiver.feedComposable(
            mainNavigationState = mainNavigationState,
            valmeFenNavigator = valmeFenNavigator,
            useNewFeed = mainActivityFeatureFlags.isFeedV3Enabled,
            feedTabOverride = feedTabOverride,
            onScrollUpLimitReached = setBottomBarVisible,
            onScrollStopped = { NavigateToCatalogAction(viewModel, 0).invoke() },
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
        // Catalog is the only destination given the filters view model, the pass link builder and
        // the sort and more-Booleans callbacks.
        receiver.catalogComposable(
            mainNavigationState = mainNavigationState,
            context = context,
            filtersViewModel = filtersViewModel,
            passAppLinkBuilder = passAppLinkBuilder,
            valmeFenNavigator = valmeFenNavigator,
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            onSortByClicked = onSortByClicked,
            onMoreBooleansClicked = onMoreBooleansClicked,
        )
        // Service receives only the navigation state and the two shared callbacks, with no context
        // or view models passed from here.
        receiver.serviceComposable(
            mainNavigationState = mainNavigationState,
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
        // myLv and wishlist share the same authentication and welcome view models and router; only
        // wishlist also gets the two shared callbacks.
        receiver.myLvComposable(
            mainNavigationState = mainNavigationState,
            context = context,
            authenticationViewModel = authenticationViewModel,
            welcomeViewModel = welcomeViewModel,
            router = router,
        )
        receiver.wishlistComposable(
            mainNavigationState = mainNavigationState,
            context = context,
            authenticationViewModel = authenticationViewModel,
            welcomeViewModel = welcomeViewModel,
            router = router,
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
        // Cart gets the NavigateToCatalogAction object itself as openCatalog, so the action runs
        // only when cart calls it, not while the graph is built.
        receiver.cartComposable(
            mainNavigationState = mainNavigationState,
            context = context,
            valmeFenNavigator = valmeFenNavigator,
            openCatalog = NavigateToCatalogAction(viewModel, 1),
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
    }
}

/*
 * Registers the catalog destination in the main navigation graph and, on that destination, shows
 * either the catalog screen or the store-mode flow. The choice follows the routing view model's
 * state. catalogComposable decodes the CatalogRoute from the back stack entry. It passes the route
 * and the shared callbacks, inside LVCatalogLocalProvider, to CatalogNavigationComposable. That
 * composable collects the routing state, sets bottom-bar visibility and status-bar icon colour
 * through MainNavigationState, and builds a separate nav controller for whichever branch is
 * active.
 */
package com.lanteren.android.presentation.screen.main.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.catalog.CatalogRoutingState
import com.lanteren.android.presentation.screen.catalog.CatalogRoutingViewModel
import com.lanteren.android.presentation.screen.catalog.CatalogRoutingViewModelImpl
import com.lanteren.android.presentation.screen.catalog.CatalogViewModelImpl
import com.lanteren.android.presentation.screen.catalog.components.CatalogComposable
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPStoreModeViewModelImpl
import com.lanteren.android.presentation.screen.storemode.StoreModeNavHost
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModelImpl
import com.lanteren.android.presentation.utils.shareBitmap

/**
 * The routing view model defaults to a Hilt instance from the current view model store owner,
 * which inside a navigation destination is its back stack entry, so it lives as long as that
 * entry.
 */
@Composable
private fun CatalogNavigationComposable(
    mainNavigationState: MainNavigationState,
    context: Context,
    route: CatalogRoute,
    catalogRoutingViewModel: CatalogRoutingViewModel = hiltViewModel<CatalogRoutingViewModelImpl>(),
    filtersViewModel: QuickAccessFiltersViewModel,
    passAppLinkBuilder: PassAppLinkBuilder,
    valmeFenNavigator: ValmeFenNavigator,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onSortByClicked: () -> Unit = {},
    onMoreBooleansClicked: () -> Unit = {},
) {
    // Each emission of the routing state recomposes this function, and its type alone picks which
    // branch of the when below is composed.
    val catalogRoutingState by catalogRoutingViewModel.catalogRoutingState.collectAsState()
    // System-bar padding is converted with dpToDp and truncated by toInt, so a fractional value
    // such as 24.7 becomes 24; the same holds for the bottom inset.
    val topInset =
        WindowInsets.systemBars.asPaddingValues().calculateTopPadding().dpToDp().toInt()
    val bottomInset =
        WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().dpToDp().toInt()
    // The bottom navigation bar is hidden while in store mode
    val showNavBar = catalogRoutingState !is CatalogRoutingState.StoreMode
    LaunchedEffect(showNavBar) {
        // Keyed on the visibility, this reruns whenever the state switches between Catalog and
        // StoreMode, so the bar follows the current state.
        mainNavigationState.updateNavBarVisibility(showNavBar)
    }
    // Each branch is its own part of the composition, so switching state discards that branch's
    // remembered callbacks and nav controller; coming back rebuilds them, and store mode restarts
    // at its start destination.
    when (catalogRoutingState) {
        is CatalogRoutingState.Catalog -> {
            // Keyed on Unit, this runs once each time the catalog branch enters the composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                mainNavigationState.updateStatusBarIconsColor(SystemIcons.LIGHT)
            }
            val catalogNavController = rememberNavController()
            // Scoped to the back stack entry rather than to this branch, so the catalog view model
            // keeps its state while store mode is shown in its place.
            val catalogViewModel = hiltViewModel<CatalogViewModelImpl>()
            // Remembered per context so CatalogComposable receives a stable callback and does not
            // recompose on every pass.
            val onNativeShare = remember(context) {
                { bitmap: android.graphics.Bitmap, url: String, label: String ->
                    context.shareBitmap(image = bitmap, title = label, text = url, fileName = label)
                }
            }
            // Binds the current insets into the callback and is rebuilt when they change. With a
            // top of 24 and a bottom of 48, a selected method becomes onContactUsSelected(method,
            // 24, 48).
            val onContactUs = remember(onContactUsSelected, topInset, bottomInset) {
                { contactUsMethod: ContactUsMethod -> onContactUsSelected(contactUsMethod, topInset, bottomInset) }
            }

            CatalogComposable(
                quickAccessFiltersViewModel = filtersViewModel,
                valmeFenNavigator = valmeFenNavigator,
                navController = catalogNavController,
                mainNavigationState = mainNavigationState,
                onNativeShare = onNativeShare,
                onContactUsSelected = onContactUs,
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                onMoreBooleansClicked = onMoreBooleansClicked,
                onSortByClicked = onSortByClicked,
                viewModel = catalogViewModel,
                catalogRoute = route,
            )
        }

        is CatalogRoutingState.StoreMode -> {
            // Runs once on each entry into store mode, setting the same light icons as the catalog
            // branch.
            LaunchedEffect(Unit) {
                mainNavigationState.updateStatusBarIconsColor(SystemIcons.LIGHT)
            }
            // The state is a delegated property, so Kotlin cannot smart-cast it here even inside
            // this branch, and the explicit cast is required.
            val catalogState = catalogRoutingState as CatalogRoutingState.StoreMode

            val storeModeNavController = rememberNavController()
            // isOnGoing is nullable, and only true selects "Home"; false and null both start at
            // "Welcome".
            val startDestination =
                if (catalogState.isOnGoing == true) "Home" else "Welcome"

            // onClose, onWishlistCard and onNavigate are remembered so StoreModeNavHost gets stable
            // callbacks across recompositions.
            // Closing leaves store mode for the screen below it, as the wishlist's back does: the
            // store-mode screens consume the system back press themselves.
            val onClose = remember(mainNavigationState) {
                { mainNavigationState.getNavController().popBackStack(); Unit }
            }
            // Leaves the catalog for the wishlist top-level destination instead of navigating
            // inside the store-mode graph.
            val onWishlistCard = remember(mainNavigationState) {
                { mainNavigationState.navigateToMainTopLevelDestination(MainTopLevelDestination.WISHLIST) }
            }
            // findActivity may return null, and in that case the navigation is skipped without any
            // error. The trailing Unit keeps the lambda's return type as Unit whatever let
            // returns.
            val onNavigate = remember(valmeFenNavigator, context) {
                { model: com.lanteren.android.presentation.valmefen.ValmeFenUiModel ->
                    context.findActivity()?.let { valmeFenNavigator.navigate(it, model) }; Unit
                }
            }

            // Both store-mode view models come from the catalog entry's owner, so they outlive
            // this branch leaving the composition.
            StoreModeNavHost(
                navController = storeModeNavController,
                rootScreen = startDestination,
                storeModeViewModel = hiltViewModel<StoreModeViewModelImpl>(),
                pspStoreModeViewModel = hiltViewModel<PSPStoreModeViewModelImpl>(),
                onWishlistCardClicked = onWishlistCard,
                onStoreModeClosed = onClose,
                navigateToValmeFen = onNavigate,
            )
        }
    }
}

/**
 * Adds the catalog destination while the graph is built. The context and callbacks are captured
 * once here and reused on every composition of the destination.
 */
fun NavGraphBuilder.catalogComposable(
    mainNavigationState: MainNavigationState,
    context: Context,
    filtersViewModel: QuickAccessFiltersViewModel,
    passAppLinkBuilder: PassAppLinkBuilder,
    valmeFenNavigator: ValmeFenNavigator,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
) {
    // The same fade pair serves push and pop, so entering and leaving the catalog look the same in
    // either direction.
    composable<CatalogRoute>(
        enterTransition = ::enterSightTransition,
        exitTransition = ::exitSightTransition,
        popEnterTransition = ::enterSightTransition,
        popExitTransition = ::exitSightTransition,
    ) { navBackStackEntry ->
        LVCatalogLocalProvider {
            // Decodes the entry's arguments into a CatalogRoute on each composition, and
            // CatalogComposable receives it unchanged.
            val route = navBackStackEntry.toRoute<CatalogRoute>()
            CatalogNavigationComposable(
                mainNavigationState = mainNavigationState,
                context = context,
                route = route,
                filtersViewModel = filtersViewModel,
                passAppLinkBuilder = passAppLinkBuilder,
                valmeFenNavigator = valmeFenNavigator,
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                onSortByClicked = onSortByClicked,
                onMoreBooleansClicked = onMoreBooleansClicked,
            )
        }
    }
}

/** Catalog push and pop transitions: a plain fade, as the other tabs use. */
private fun enterSightTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn()

/**
 * The scope parameter is not read; it is there so that the function reference fits the transition
 * lambda type that composable expects.
 */
private fun exitSightTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut()

package com.lanteren.android.presentation.screen.catalog.components

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Hosts the catalog L1/L2/L3 screens in a nested NavHost that starts at L1, with slide transitions
 * mirrored for right-to-left layouts and analytics callbacks passed through to each level.
 */
@Composable
fun CatalogNavHost(
    mainNavigationState: MainNavigationState,
    navController: NavHostController,
    viewState: CatalogViewState,
    quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    openPDP: (SkuIdUiModel, String) -> Unit,
    openWishlist: () -> Unit,
    onNativeShare: (Bitmap, String, String) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    handleLink: (ValmeFenUiModel) -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
    trackL1Screen: () -> Unit,
    trackL2Screen: (String, String) -> Unit,
    trackL3Screen: (String, String, String, String) -> Unit,
    trackL1Clicked: (String, String) -> Unit,
    trackL2Clicked: (String, String, String) -> Unit,
    trackL2CardClicked: (String) -> Unit,
    trackL3Clicked: (String, String, String, Boolean) -> Unit,
    trackCategoryL1ScrollPercentageReached: (percentile: Int) -> Unit,
    trackCategoryL2ScrollPercentageReached: (categoryCode: String, percentile: Int) -> Unit,
    trackCategoryL3ScrollPercentageReached: (categoryCode: String, percentile: Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    //region Direction-aware transitions
    val direction = LocalLayoutDirection.current
    // Forward navigation slides towards Left in LTR and Right in RTL, so new screens always come
    // in from the reading-order end of the layout.
    val enterSlide =
        if (direction == LayoutDirection.Rtl) AnimatedContentTransitionScope.SlideDirection.Right
        else AnimatedContentTransitionScope.SlideDirection.Left
    // Pops slide the other way from forward navigation, so a back step visibly reverses the push;
    // in LTR that means content moves right.
    val exitSlide =
        if (direction == LayoutDirection.Rtl) AnimatedContentTransitionScope.SlideDirection.Left
        else AnimatedContentTransitionScope.SlideDirection.Right

    // Each transition lambda is remembered against its slide direction so NavHost receives the
    // same instance across recompositions and only gets a new one when the layout direction flips.
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        remember(enterSlide) {
            { slideIntoContainer(towards = enterSlide) }
        }
    // Keyed on enterSlide, not exitSlide: on a forward navigation the outgoing screen leaves in
    // the same direction the incoming one enters, so both move together.
    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        remember(enterSlide) {
            { slideOutOfContainer(towards = enterSlide) }
        }
    // Pop transitions use exitSlide, so going back plays the forward animation in reverse.
    val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        remember(exitSlide) {
            { slideIntoContainer(towards = exitSlide) }
        }
    val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        remember(exitSlide) {
            { slideOutOfContainer(towards = exitSlide) }
        }
    //endregion

    //region Navigation graph
    val catalogNavGraph = remember(
        mainNavigationState,
        trackL1Screen,
        viewState,
        trackL1Clicked,
        navController,
        trackCategoryL1ScrollPercentageReached,
        onContactUsSelected,
        onAcceptTermsAndConditionsClicked,
        trackL2Screen,
        trackL2CardClicked,
        handleLink,
        trackL2Clicked,
        trackCategoryL2ScrollPercentageReached,
        openPDP,
        openWishlist,
        trackL3Screen,
        quickAccessFiltersViewModel,
        onNativeShare,
        onSortByClicked,
        onMoreBooleansClicked,
        trackL3Clicked,
        trackCategoryL3ScrollPercentageReached
    ) {
        // The graph builder is rebuilt whenever any captured value changes, including viewState;
        // every argument passed here must also be listed as a key above, or the graph keeps
        // calling stale callbacks.
        CatalogNavGraph(
            mainNavigationState,
            trackL1Screen,
            viewState,
            trackL1Clicked,
            navController,
            trackCategoryL1ScrollPercentageReached,
            onContactUsSelected,
            onAcceptTermsAndConditionsClicked,
            trackL2Screen,
            trackL2CardClicked,
            handleLink,
            trackL2Clicked,
            trackCategoryL2ScrollPercentageReached,
            openPDP,
            openWishlist,
            trackL3Screen,
            quickAccessFiltersViewModel,
            onNativeShare,
            onSortByClicked,
            onMoreBooleansClicked,
            trackL3Clicked,
            trackCategoryL3ScrollPercentageReached
        )
    }
    //endregion

    //region NavHost
    NavHost(
        navController = navController,
        startDestination = CatalogRoutes.L1,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = catalogNavGraph
    )
    //endregion
}

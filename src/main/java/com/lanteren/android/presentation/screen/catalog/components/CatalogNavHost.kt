/*
 * Builds the catalog's nested navigation host and draws its second-level category destination.
 * CatalogNavHost picks slide directions from the layout direction and remembers four transition
 * lambdas. It also remembers the graph builder returned by CatalogNavGraph and hands all of these
 * to a NavHost that starts at CatalogRoutes.L1. CatalogNavHostContent reads l1Id from an L2
 * back-stack entry and looks that category up in the catalog view state. When the category is
 * found, it shows CatalogL2Screen with callbacks that attach that first-level category.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.compose.NavHost
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Content for an L2 back-stack entry. It draws nothing while the catalog is null or holds no
 * first-level category whose id matches the entry's l1Id.
 */
@Composable
fun AnimatedContentScope.CatalogNavHostContent(
    entry: NavBackStackEntry,
    state: MainNavigationState,
    catalogViewState: CatalogViewState,
    sendItemListView: (String, String) -> Unit,
    catalogNavController: NavHostController,
    handleLink: (ValmeFenUiModel) -> Unit,
    trackCardClicked: (String) -> Unit,
    onCategoryClick: (CategoryL1UiModel, CategoryL2UiModel) -> Unit,
    trackScrollPercentageReached: (String, Int) -> Unit,
) {
    // Keyed on Unit, so light status-bar icons are requested once each time this destination
    // enters composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        state.updateStatusBarIconsColor(SystemIcons.LIGHT)
    }
    // Decodes the entry's arguments as CatalogRoutes.L2, so this content must only be used for the
    // L2 route.
    val backStackEntryId = entry.toRoute<CatalogRoutes.L2>().l1Id

    // The first category with a matching id wins. A null catalog or category list yields null
    // through the safe calls, and the body below is then skipped.
    val currentCategoryL1 = catalogViewState.catalog?.categoryList?.firstOrNull { category ->
        category.id == backStackEntryId
    }

    if (currentCategoryL1 != null) {
        // Sent once when the found category enters composition. Because the key is Unit, switching
        // to another non-null category does not send again. Going from null back to found
        // re-enters this branch and does send.
        LaunchedEffect(Unit) {
            sendItemListView(currentCategoryL1.id, currentCategoryL1.title)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val contactUsTracker = LocalContactUsTracker.current

            // Keyed on the tracker, so the Contact Us origin is set to the catalog value again
            // whenever a different tracker instance is provided.
            LaunchedEffect(contactUsTracker) {
                contactUsTracker.origin = ContactUsOrigin.CATALOG.value
            }
            // A card link first records a click with the L1 title and then opens the link. A
            // chosen L2 is paired with its L1, and scroll percentages carry the L1 title. Back
            // pops only the catalog controller.
            CatalogL2Screen(
                currentCategoryL1,
                onBackPressed = { catalogNavController.popBackStack() },
                handleLink = { link ->
                    trackCardClicked(currentCategoryL1.title)
                    handleLink(link)
                },
                onCategoryClick = { categoryL2 -> onCategoryClick(currentCategoryL1, categoryL2) },
                trackScrollPercentageReached = { trackScrollPercentageReached(currentCategoryL1.title, it) },
            )
        }
    }
}

private suspend fun CatalogNavHostDarkStatusBar(state: MainNavigationState) {
    state.updateStatusBarIconsColor(SystemIcons.DARK)
}

/**
 * All screen actions and analytics arrive as callbacks and are passed unchanged to the graph
 * builder. navController drives the nested NavHost.
 */
@Composable
internal fun CatalogNavHost(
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
    // In left-to-right layouts, forward moves slide toward Left and pops toward Right.
    // Right-to-left layouts mirror both.
    val enterSlide =
        if (direction == LayoutDirection.Rtl) AnimatedContentTransitionScope.SlideDirection.Right
        else AnimatedContentTransitionScope.SlideDirection.Left
    val exitSlide =
        if (direction == LayoutDirection.Rtl) AnimatedContentTransitionScope.SlideDirection.Left
        else AnimatedContentTransitionScope.SlideDirection.Right

    // Keying remember on the direction keeps the same lambda across recompositions, so NavHost
    // only gets new transitions when the layout direction flips.
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        remember(enterSlide) {
            { slideIntoContainer(towards = enterSlide) }
        }
    // Uses enterSlide, so on a forward move both screens slide the same way, e.g. toward Left in
    // LTR, and the new one pushes the old one out.
    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        remember(enterSlide) {
            { slideOutOfContainer(towards = enterSlide) }
        }
    // Both pop lambdas use exitSlide to reverse the forward motion, e.g. both screens slide toward
    // Right in LTR.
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
        // Rebuilt whenever any of the 22 keys changes, such as a new viewState or an unremembered
        // caller lambda. Arguments are positional in CatalogNavGraph's parameter order, so a new
        // parameter needs a matching argument here and a key above.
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

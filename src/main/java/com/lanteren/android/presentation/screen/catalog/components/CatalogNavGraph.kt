/*
 * Registers the catalog's five navigation destinations on a NavGraphBuilder: the L1 category
 * screen, the L2 list, the thematic QuaroVo list, the L3 product list and the SkuList.
 * CatalogNavGraph holds the shared main navigation state, the catalog view state, the nav
 * controller and the tracking and action callbacks, and invoke hands each destination only the
 * subset it needs. Only the L2 destination decides in this code where to go next, choosing between
 * QuaroVo and L3Plp from the tapped L2 category.
 */
package com.lanteren.android.presentation.screen.catalog.components

import android.graphics.Bitmap
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Implements the function type (NavGraphBuilder) -> Unit, so an instance can be passed wherever a
 * graph-building lambda is expected. Every property is a reference that is passed through
 * unchanged, and the class keeps no state of its own.
 */
internal class CatalogNavGraph(
    private val mainNavigationState: MainNavigationState,
    private val trackL1Screen: () -> Unit,
    private val viewState: CatalogViewState,
    private val trackL1Clicked: (String, String) -> Unit,
    private val navController: NavHostController,
    private val trackCategoryL1ScrollPercentageReached: (Int) -> Unit,
    private val onContactUsSelected: (ContactUsMethod) -> Unit,
    private val onAcceptTermsAndConditionsClicked: () -> Unit,
    private val trackL2Screen: (String, String) -> Unit,
    private val trackL2CardClicked: (String) -> Unit,
    private val handleLink: (ValmeFenUiModel) -> Unit,
    private val trackL2Clicked: (String, String, String) -> Unit,
    private val trackCategoryL2ScrollPercentageReached: (String, Int) -> Unit,
    private val openPDP: (SkuIdUiModel, String) -> Unit,
    private val openWishlist: () -> Unit,
    private val trackL3Screen: (String, String, String, String) -> Unit,
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    private val onNativeShare: (Bitmap, String, String) -> Unit,
    private val onSortByClicked: () -> Unit,
    private val onMoreBooleansClicked: () -> Unit,
    private val trackL3Clicked: (String, String, String, Boolean) -> Unit,
    private val trackCategoryL3ScrollPercentageReached: (String, Int) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each composable<Route> call adds one destination keyed by the route's type, so the
     * navController can only reach screens whose route types are registered here. The content
     * objects for L1, QuaroVo, L3Plp and SkuList are built first and then invoked with the
     * composable's scope and its back stack entry.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // L1 receives the L1 tracking callbacks plus the contact and terms callbacks, and L3Plp is
        // given those same contact and terms callbacks.
        builder.composable<CatalogRoutes.L1> { entry ->
            CatalogNavDestinationContent(
                mainNavigationState,
                trackL1Screen,
                viewState,
                trackL1Clicked,
                navController,
                trackCategoryL1ScrollPercentageReached,
                onContactUsSelected,
                onAcceptTermsAndConditionsClicked,
            )(this, entry)
        }

        // Up on L2 pops the back stack. An L2 with themes opens the thematic PLP, any other one
        // the L3 product list of its own PLP id.
        builder.composable<CatalogRoutes.L2> { entry ->
            CatalogNavHostContent(
                entry = entry,
                state = mainNavigationState,
                catalogViewState = viewState,
                sendItemListView = trackL2Screen,
                catalogNavController = navController,
                handleLink = handleLink,
                trackCardClicked = trackL2CardClicked,
                onCategoryClick = { categoryL1, categoryL2 ->
                    trackL2Clicked(categoryL1.title, categoryL2.title, categoryL2.id)
                    if (categoryL2.hasThemes) {
                        // The click is tracked before either branch navigates. A themed category
                        // passes the L1 id, the L2 id and the L2 title, and carries no PLP id.
                        navController.navigate(CatalogRoutes.QuaroVo(categoryL1.id, categoryL2.id, categoryL2.title))
                    } else {
                        // The PLP id is taken in order from the L2 redirection, then from the
                        // first L3 category's own plpId, then an empty string. For example, a null
                        // redirection plpId with L3 categories whose first plpId is "p7" yields
                        // "p7". An empty L3 list, or a null plpId on the first L3 category, yields
                        // the empty string.
                        val plpId = categoryL2.redirection.plpId
                            ?: categoryL2.redirection.categoryList.firstOrNull()?.plpId.orEmpty()
                        // The L3 route carries both category ids and the L2 title along with the
                        // resolved PLP id.
                        navController.navigate(CatalogRoutes.L3Plp(categoryL1.id, categoryL2.id, plpId, categoryL2.title))
                    }
                },
                trackScrollPercentageReached = trackCategoryL2ScrollPercentageReached,
            )
        }

        // The thematic PLP reads its L3 list from the loaded catalog.
        builder.composable<CatalogRoutes.QuaroVo> { entry ->
            QuaroVoNavContent(mainNavigationState, viewState, navController, openPDP, openWishlist)(this, entry)
        }

        // The L3 product list: its view model reads the PLP id from the route, and the L3
        // categories of the L2 are offered as filters.
        builder.composable<CatalogRoutes.L3Plp> { entry ->
            L3PlpNavContent(
                mainNavigationState,
                viewState,
                trackL3Screen,
                quickAccessFiltersViewModel,
                navController,
                trackL3Clicked,
                onSortByClicked,
                onNativeShare,
                onMoreBooleansClicked,
                openPDP,
                onContactUsSelected,
                onAcceptTermsAndConditionsClicked,
                trackCategoryL3ScrollPercentageReached,
            )(this, entry)
        }

        // SkuList takes no catalog state and no callbacks apart from back.
        builder.composable<CatalogRoutes.SkuList> { entry ->
            SkuListNavContent(mainNavigationState, navController)(this, entry)
        }
    }
}

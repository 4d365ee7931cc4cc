package com.lanteren.android.presentation.screen.catalog.components

import android.graphics.Bitmap
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.findCategoryList
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoComposable
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModelImpl
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPCatalogViewModelImpl
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Builds the catalog's navigation destinations as a function over NavGraphBuilder, so a NavHost
 * can take an instance directly as its builder block. All destinations share the same viewState
 * and callbacks; each route shows only the slice its destination reads.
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
     * Registers one destination per CatalogRoutes type. Each route type may be registered only
     * once per graph.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // The L1 destination receives the full navController and mainNavigationState, whereas the
        // deeper levels only get popBackStack as their up action.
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
                        navController.navigate(CatalogRoutes.QuaroVo(categoryL1.id, categoryL2.id, categoryL2.title))
                    } else {
                        val plpId = categoryL2.redirection.plpId
                            ?: categoryL2.redirection.categoryList.firstOrNull()?.plpId.orEmpty()
                        navController.navigate(CatalogRoutes.L3Plp(categoryL1.id, categoryL2.id, plpId, categoryL2.title))
                    }
                },
                trackScrollPercentageReached = trackCategoryL2ScrollPercentageReached,
            )
        }

        // The thematic PLP reads its L3 list from the loaded catalog.
        builder.composable<CatalogRoutes.QuaroVo> { entry ->
            LaunchedEffect(Unit) {
                mainNavigationState.updateStatusBarIconsColor(SystemIcons.DARK)
            }
            val route = entry.toRoute<CatalogRoutes.QuaroVo>()
            QuaroVoComposable(
                viewModel = hiltViewModel<QuaroVoViewModelImpl>(),
                onBackPressed = { navController.popBackStack() },
                onHideNavBarRequested = { mainNavigationState.updateNavBarVisibility(false) },
                title = route.plpTitle,
                catalogL3List = findCategoryList(route.l1Id, route.l2Id, viewState.catalog?.categoryList),
                onProductClicked = { product -> openPDP(product.sku, route.l2Id) },
                onOpenWishlistRequested = openWishlist,
            )
        }

        // The L3 product list: its view model reads the PLP id from the route, and the L3
        // categories of the L2 are offered as filters.
        builder.composable<CatalogRoutes.L3Plp> { entry ->
            val route = entry.toRoute<CatalogRoutes.L3Plp>()
            val categoryL3List = findCategoryList(route.l1Id, route.l2Id, viewState.catalog?.categoryList)
            val contactUsTracker = LocalContactUsTracker.current
            LaunchedEffect(contactUsTracker) {
                contactUsTracker.origin = ContactUsOrigin.PLP.value
            }
            LaunchedEffect(Unit) {
                mainNavigationState.updateStatusBarIconsColor(SystemIcons.DARK)
                trackL3Screen(route.l2Id, route.l3Title, route.l3Id, route.l1Id)
            }
            val plpViewModel = hiltViewModel<PLPCatalogViewModelImpl>()
            val categoryId by plpViewModel.currentCategoryId.collectAsState()
            PLPCategoryComposable(
                viewModel = plpViewModel,
                filterViewModel = hiltViewModel<ProductFilterViewModel>(),
                quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                categoryId = categoryId,
                list = categoryL3List,
                onBackClick = { navController.popBackStack() },
                onNativeShare = onNativeShare,
                onProductClick = { sku, _ -> openPDP(sku, categoryId.orEmpty()) },
                onUpdateQuickAccessFiltersButtonState = quickAccessFiltersViewModel::onButtonStateChanged,
                onUpdateFiltersContainerVisibility = quickAccessFiltersViewModel::setOverlayVisible,
                onFiltersTap = onMoreBooleansClicked,
                trackQuickAccessFilterVisibility = {
                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP))
                },
                trackSimpleFiltersSwipe = { id ->
                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(id))
                },
                trackCloseFiltersEvent = {
                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.CloseFiltersEvent)
                },
                trackFilterError = {
                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.PLP))
                },
                trackClearAllFilters = {
                    quickAccessFiltersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(QafSource.PLP))
                },
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                onCategoryFilterChanged = { categoryL3, isSelected ->
                    if (isSelected) {
                        trackL3Clicked(route.l3Title, categoryL3.title, categoryL3.id, categoryL3.image != null)
                    }
                },
                onSortSelected = { onSortByClicked() },
            )
        }

        // SkuList takes no catalog state and no callbacks apart from back.
        builder.composable<CatalogRoutes.SkuList> { entry ->
            CatalogNavHostLambda5(mainNavigationState, navController)(this, entry)
        }
    }
}

/*
 * Hosts the catalog screen: it collects the view model's state, resolves a deep link from
 * catalogRoute once per route after the catalog has loaded, and then renders CatalogNavHost. A
 * deep link either starts the product page as a separate activity or is turned into a
 * CatalogRoutes destination that the nested navController opens. The same navController is given
 * to CatalogNavHost, so deep-link navigation and the screen's own navigation share one back stack.
 * User actions in the host go to activities, to the main navigation state, to the link navigator
 * or to tracking calls on the view model.
 */
package com.lanteren.android.presentation.screen.catalog.components

import app.catalog.CatalogL1Callbacks
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.catalog.CatalogDestinations
import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.models.findCategoryPairByPlpId
import com.lanteren.android.presentation.screen.catalog.toIntent
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.CatalogDeepLinkType
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.coroutines.launch

/**
 * The catalogRoute deep link can only be resolved once the view model's catalog has loaded,
 * because most targets are looked up in that catalog.
 */
@Composable
internal fun CatalogComposable(
    catalogRoute: CatalogRoute,
    mainNavigationState: MainNavigationState,
    navController: NavHostController,
    viewModel: CatalogViewModel,
    valmeFenNavigator: ValmeFenNavigator,
    quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    onNativeShare: (Bitmap, String, String) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Each new view state causes a recomposition, and its isLoading and catalog values drive the
    // deep-link effect below.
    val viewState by viewModel.viewState.collectAsState()

    // The flag is saved per route, so a rotation or a restored process does not replay the deep
    // link, and a new catalogRoute key starts again from false.
    var deepLinkHandled by rememberSaveable(catalogRoute) { mutableStateOf(false) }

    // Resolves the deep link target once the catalog is loaded
    LaunchedEffect(viewState.isLoading) {
        // The effect restarts each time isLoading changes, so the run during loading exits here
        // and the run after loading ends does the work.
        if (viewState.isLoading) return@LaunchedEffect

        // If loading ends without a catalog, the flag stays false, so a later loading cycle can
        // still try the deep link.
        val catalog = viewState.catalog ?: return@LaunchedEffect
        if (deepLinkHandled) return@LaunchedEffect
        // The flag is set before resolving, so a deep link counts as used even when it leads to no
        // destination or only starts an activity.
        deepLinkHandled = true
        val route = catalogRoute
        // A null result means there is nothing to navigate to inside this screen.
        val catalogRoutes: CatalogRoutes? = when (route.catalogDeepLinkType) {
            null -> null
            CatalogDeepLinkType.STORE_MODE -> null
            CatalogDeepLinkType.CATALOG_PRODUCT -> {
                // A missing sku is passed on as an empty id, and the catalog stays at its start
                // destination behind the product activity.
                val sku = SkuIdUiModel(route.sku.orEmpty())
                context.startIntentActivity(
                    CatalogDestinations.ToPdpPage(sku, isFromNativeShare = route.isFromNativeShare).toIntent(context),
                )
                null
            }
            CatalogDeepLinkType.CATALOG_SKU_LIST -> {
                // joinToString uses its default ", " separator, so ["A1", "B2"] becomes "A1, B2",
                // and a null list gives an empty string.
                val skuList = route.skuList?.joinToString().orEmpty()
                CatalogRoutes.SkuList(skuList)
            }
            CatalogDeepLinkType.CATALOG_PLP -> {
                route.plpId?.let { plpId ->
                    val categoryPair = catalog.findCategoryPairByPlpId(plpId)
                    when (categoryPair) {
                        // A PLP id that is not in the catalog still opens the listing by that id
                        // alone, with empty parent ids and an empty title.
                        null -> CatalogRoutes.L3Plp(l1Id = "", l2Id = "", l3Id = plpId, l3Title = "")
                        else -> {
                            val (categoryL1, categoryL2) = categoryPair
                            CatalogRoutes.L2(categoryL1.id)
                            when {
                                // An L2 with themes goes to the themed route instead of the
                                // listing; otherwise the listing takes the L2's title, not an L3
                                // title.
                                categoryL2.hasThemes -> CatalogRoutes.QuaroVo(categoryL1.id, categoryL2.id, categoryL2.title)
                                else -> CatalogRoutes.L3Plp(
                                    l1Id = categoryL1.id,
                                    l2Id = categoryL2.id,
                                    l3Id = plpId,
                                    l3Title = categoryL2.title,
                                )
                            }
                        }
                    }
                }
            }
            CatalogDeepLinkType.CATALOG_SECTION -> {
                route.section?.let { section ->
                    var l1: CategoryL1UiModel? = when (section) {
                        // The women and men deep-link hosts map to the fixed L1 ids here, and any
                        // other section is matched directly against L1 ids.
                        DeepLink.CATALOG_WOMEN.host -> catalog.categoryList.find { it.id == "femme" }
                        DeepLink.CATALOG_MEN.host -> catalog.categoryList.find { it.id == "homme" }
                        else -> catalog.categoryList.find { it.id == section }
                    }

                    val l2: CategoryL2UiModel? = route.category?.let {
                        // The L2 is searched across every group of the chosen L1 and the first id
                        // match wins; with no L1 it stays null.
                        l1?.groupList?.map { it.categoryList }?.flatten()?.find { it.id == route.category }
                    }
                    val l3: CategoryL3UiModel? = route.subCategory?.let {
                        // The L3 must be one of the L2's redirection categories, and without an L2
                        // it stays null.
                        l2?.redirection?.categoryList?.find { it.id == route.subCategory }
                    }

                    l1?.let {
                        CatalogRoutes.L2(it.id)
                    }
                    // Only a full L1, L2 and L3 match gives a route. For example, the women
                    // section with both category and subCategory found gives L3Plp for femme, the
                    // L2 id, and the L3's own plpId and title. A missing subCategory gives null
                    // and no navigation.
                    var catalogStepRoutes: CatalogRoutes? = when {
                        l1 != null && l2 != null && l3 != null -> {
                            CatalogRoutes.L3Plp(
                                l1Id = l1.id,
                                l2Id = l2.id,
                                l3Id = l3.plpId,
                                l3Title = l3.title,
                            )
                        }
                        else -> null
                    }
                    if (catalogStepRoutes == null) {
                    }
                    catalogStepRoutes
                }
            }
        }

        catalogRoutes
            ?.also {
                // The nested controller navigates only when a route was resolved.
                navController.navigate(it)
            }
    }

    // The scope is tied to this composable, so the consent coroutine started below is cancelled
    // when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Each host event is bridged here. Product taps start the PDP activity, and the wishlist
    // switches the main top-level destination. Links go through the navigator only when the
    // context yields an activity. Tracking lambdas wrap their arguments in CatalogTrackingUiModel
    // events: the L3 screen tracker drops its last two arguments, and an L1 click passes code as
    // tag. Two trackers get CatalogL1Callbacks instances that differ only in their integer
    // argument. Accepting the terms launches the consent call and then calls the outer callback
    // without waiting for the call to finish.
    CatalogNavHost(
        mainNavigationState = mainNavigationState,
        navController = navController,
        viewState = viewState,
        quickAccessFiltersViewModel = quickAccessFiltersViewModel,
        openPDP = { skuId, category ->
            context.startIntentActivity(CatalogDestinations.ToPdpPage(skuId, category).toIntent(context))
        },
        openWishlist = { mainNavigationState.navigateToMainTopLevelDestination(MainTopLevelDestination.WISHLIST) },
        onNativeShare = onNativeShare,
        onContactUsSelected = onContactUsSelected,
        handleLink = { context.findActivity()?.let { activity -> valmeFenNavigator.navigate(activity, it) } },
        onSortByClicked = onSortByClicked,
        onMoreBooleansClicked = onMoreBooleansClicked,
        trackL1Screen = { viewModel.trackCatalog(CatalogTrackingUiModel.CatalogL1Screen) },
        trackL2Screen = { categoryL1Id, categoryL1Name ->
            viewModel.trackCatalog(CatalogTrackingUiModel.CatalogL2Screen(categoryL1Id, categoryL1Name))
        },
        trackL3Screen = { categoryL2Id, categoryL2Name, _, _ ->
            viewModel.trackCatalog(CatalogTrackingUiModel.CatalogL3Screen(categoryL2Id, categoryL2Name))
        },
        trackL1Clicked = { code, title ->
            viewModel.trackCatalog(CatalogTrackingUiModel.OnCategoryL1ClickEvent(categoryL1Name = title, tag = code))
        },
        trackL2Clicked = { categoryL1Name, categoryL2Name, categoryL2Id ->
            viewModel.trackCatalog(CatalogTrackingUiModel.OnCategoryL2ClickEvent(categoryL1Name, categoryL2Name, categoryL2Id))
        },
        trackL2CardClicked = CatalogL1Callbacks(viewModel, 0),
        trackL3Clicked = { categoryL2Name, categoryL3Name, categoryL3Id, hasImage ->
            viewModel.trackCatalog(
                CatalogTrackingUiModel.OnCategoryL3ClickEvent(categoryL2Name, categoryL3Name, categoryL3Id, hasImage),
            )
        },
        trackCategoryL1ScrollPercentageReached = CatalogL1Callbacks(viewModel, 1),
        trackCategoryL2ScrollPercentageReached = { categoryL1Name, percentage ->
            viewModel.trackCatalog(CatalogTrackingUiModel.OnCategoryL2ScrollEvent(categoryL1Name, percentage))
        },
        trackCategoryL3ScrollPercentageReached = { categoryL2Name, percentage ->
            viewModel.trackCatalog(CatalogTrackingUiModel.OnCategoryL3SwipeEvent(categoryL2Name, percentage))
        },
        onAcceptTermsAndConditionsClicked = {
            coroutineScope.launch { viewModel.onChatConsentEnabled() }
            onAcceptTermsAndConditionsClicked()
        },
    )
}

/*
 * Composable navigation destination for the QuaroVo catalog screen. Each composition reads l1Id,
 * l2Id and plpTitle from the back stack entry's QuaroVo route and looks up the matching L3
 * categories in the catalog view state. It then renders QuaroVoComposable with a Hilt view model.
 * Back pops the nav controller, and product clicks and wishlist requests go to the caller's
 * callbacks.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.findCategoryList
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoComposable
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModelImpl
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

class QuaroVoNavContent(
    private val state: MainNavigationState,
    private val catalogViewState: CatalogViewState,
    private val controller: NavHostController,
    private val onProductClick: (SkuIdUiModel, String) -> Unit,
    private val onOpenWishlist: () -> Unit,
) : @Composable (@JvmSuppressWildcards AnimatedContentScope, @JvmSuppressWildcards NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Keyed on Unit, so the dark status bar icons are set once when this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            state.updateStatusBarIconsColor(SystemIcons.DARK)
        }
        // The route is decoded from the back stack entry's arguments; l1Id and l2Id select the L3
        // list, and l2Id is reused for product clicks.
        val l1Id = p2.toRoute<CatalogRoutes.QuaroVo>().l1Id
        val l2Id = p2.toRoute<CatalogRoutes.QuaroVo>().l2Id
        val plpTitle = p2.toRoute<CatalogRoutes.QuaroVo>().plpTitle
        // The L3 list comes from the catalogViewState captured at construction; when its catalog
        // is null, findCategoryList receives null as the category list.
        val l3Categories = findCategoryList(l1Id, l2Id, catalogViewState.catalog?.categoryList)

        // hiltViewModel() scopes the view model to the nearest ViewModelStoreOwner, which inside a
        // NavHost destination is this back stack entry.
        val viewModel: QuaroVoViewModelImpl = hiltViewModel()

        QuaroVoComposable(
            viewModel = viewModel,
            onBackPressed = { controller.popBackStack() },
            onHideNavBarRequested = { state.updateNavBarVisibility(false) },
            title = plpTitle,
            catalogL3List = l3Categories,
            onProductClicked = { product -> onProductClick(product.sku, l2Id) },
            onOpenWishlistRequested = onOpenWishlist,
        )
    }
}

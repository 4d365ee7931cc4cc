/*
 * Shows the main wishlist screen inside the wishlist navigation graph. On first composition it
 * reports a screen-view tracking event, then passes everything on to WishlistComposable. It turns
 * the host's flags and callbacks into that composable's parameters; sharing works by navigating to
 * the share route on the given controller.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.components.WishlistComposable
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel

@Composable
fun WishlistDestinationContent(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    viewModel: WishlistViewModel,
    isTopBarVisible: Boolean,
    isShareEnabled: Boolean,
    closeWishlist: () -> Unit,
    startWishlist: () -> Unit,
    navController: NavHostController,
    onContactUsClicked: (ContactUsMethod) -> Unit,
    onProductDetails: (SkuIdUiModel, String) -> Unit,
    onExitStoreMode: () -> Unit,
    onDelete: (SkuIdUiModel) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on Unit, so the tracking call runs once each time this destination enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackWishlist(
            WishlistTrackingUiModel.WishlistScreen
        )
    }

    // Remembered per view model, so these callbacks keep the same identity across recompositions
    // and do not count as changed parameters.
    val expandItem = remember(viewModel) { viewModel::onItemExpanded }
    val collapseItem = remember(viewModel) { viewModel::onItemCollapsed }
    // Store mode is the inverse of the share flag. A null product code becomes an empty string
    // before it reaches onProductDetails. Accepting terms and conditions opens chat through the
    // same contact callback.
    WishlistComposable(
        viewModel = viewModel,
        isStoreMode = !isShareEnabled,
        showAvatar = isTopBarVisible,
        onBack = closeWishlist,
        startWishlist = startWishlist,
        shareWishlist = { navController.navigate(WishlistRoutes.Share) },
        onItemExpanded = expandItem,
        onItemCollapsed = collapseItem,
        deleteProduct = onDelete,
        openProductDetails = { skuId, rmsCode -> onProductDetails(skuId, rmsCode.orEmpty()) },
        onExitStoreMode = onExitStoreMode,
        onContactUsSelected = onContactUsClicked,
        onAcceptTermsAndConditionsClicked = { onContactUsClicked(ContactUsMethod.Chat) }
    )
}

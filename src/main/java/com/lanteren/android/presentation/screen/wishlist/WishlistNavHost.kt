/*
 * Hosts a two-route wishlist navigation graph, list and share, that both run on one shared
 * WishlistViewModel. The host watches that view model's state and, after a successful share, pops
 * back to the list. The share screen writes a share result to the state, and this host reacts to
 * it, so both destinations must get the same view model instance.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Composable
fun WishlistNavHost(
    navController: NavHostController,
    viewModel: WishlistViewModel,
    isTopBarVisible: Boolean,
    isShareEnabled: Boolean,
    closeWishlist: () -> Unit,
    startWishlist: () -> Unit,
    openProductDetails: (SkuIdUiModel, String) -> Unit,
    deleteProduct: (SkuIdUiModel) -> Unit,
    onExitStoreMode: () -> Unit,
    onShareWishlistClicked: (String, String) -> Unit,
    onContactUsClicked: (ContactUsMethod) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Every new state emission recomposes this host and gives the effect below its current
    // shareResult.
    val state by viewModel.viewState.collectAsState()

    // Redirect to the wishlist screen once the share has succeeded
    LaunchedEffect(state.shareResult) {
        // Only a success pops: a null result makes the comparison false, and a failure makes
        // isFailure true, so both stay on the current screen.
        if (state.shareResult?.isFailure == false) {
            // Pops back to the wishlist, so the share screen leaves the back stack; a rerun while
            // the wishlist is already on top pops nothing.
            navController.popBackStack(WishlistRoutes.Wishlist, inclusive = false)
        }
    }

    // The list is the start destination, so the back stack always has the list under the share
    // screen.
    NavHost(
        navController = navController,
        startDestination = WishlistRoutes.Wishlist,
    ) {
        // Arguments are positional and must match WishlistDestinationContent's parameter order
        // exactly, since several of them share the same function types.
        composable<WishlistRoutes.Wishlist> { entry ->
            WishlistDestinationContent(
                this,
                entry,
                viewModel,
                isTopBarVisible,
                isShareEnabled,
                closeWishlist,
                startWishlist,
                navController,
                onContactUsClicked,
                openProductDetails,
                onExitStoreMode,
                deleteProduct,
                onDismiss
            )
        }
        // Uses the same view model as the list, which lets its share result reach the effect
        // above.
        composable<WishlistRoutes.Share> { entry ->
            WishlistShareDestinationContent(this, entry, viewModel, navController, onShareWishlistClicked)
        }
    }
}

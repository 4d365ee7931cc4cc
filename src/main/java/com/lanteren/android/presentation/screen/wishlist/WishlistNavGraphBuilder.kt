/*
 * Registers two composable destinations on a NavGraphBuilder: the main wishlist screen and the
 * share screen. Both destinations share one view model and the same share callback. Moving between
 * them goes through navController.navigateToWishlistScreen with a view type, and the second
 * argument is always false here. Most callbacks are forwarded unchanged from the constructor into
 * WishlistScreenContainer.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState

class WishlistNavGraphBuilder(private val viewModel: WishlistViewModel, private val flagOne: Boolean, private val flagTwo: Boolean, private val onBack: () -> Unit, private val onClose: () -> Unit, private val navController: NavHostController, private val onWishlistAction: (String) -> Unit, private val onShareAction: (ProductUiModel, String) -> Unit, private val onPrimaryClick: () -> Unit, private val onItemClick: (ProductUiModel) -> Unit, private val onDismiss: () -> Unit, private val onShareContent: (WishlistViewState, String) -> Unit) : Function1<NavGraphBuilder, Unit> {
  override fun invoke(navGraphBuilder: NavGraphBuilder) {
    // The scaffold state is created inside this destination, so it is remembered only while the
    // main route stays in composition.
    navGraphBuilder.composable<WishlistRoutes.Wishlist>() {
        val wishlistStateValue: WishlistScaffoldState = rememberWishlistScaffoldState()
          
        // currentRoute reads the back stack as state, so the container recomposes on each
        // navigation, and it is null when the stack has no entry. onClose feeds both bottom-sheet
        // close callbacks. The share back button navigates to WISHLIST_SHARE_HOME. flagOne and
        // flagTwo are passed by position, last.
        WishlistScreenContainer (
			viewModel = viewModel,
			scaffoldState = wishlistStateValue,
			currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route,
			onDismissWishlistDialog = viewModel::onDismissDeleteWishlistDialogClicked,
			onDeleteWishlistItemClick = viewModel::onRemoveAllWishlistItems,
			onDeleteWishlistClick = viewModel::onDeleteAllWishlistClicked,
			onBackPressed = onBack,
			onCloseBottomSheet = onClose,
			onNavigateToScreen = { navController.navigateToWishlistScreen(it, false) },
			onAddRemoveIconClick = onWishlistAction,
			onShareIconClick = onShareAction,
			onBackButtonClicked = { navController.navigateToWishlistScreen(AppRoute.ViewType.WISHLIST_SHARE_HOME, false) },
			onBottomSheetClose = onClose,
			onPrimaryButtonClicked = onPrimaryClick,
			onItemClick = onItemClick,
			onDialogDismiss = onDismiss,
			onShareWishlist = onShareContent,
			flagOne,
			flagTwo
		)
        
    }
    // Back from the share screen navigates forward to WISHLIST_MAIN_ROUTE instead of popping the
    // back stack.
    navGraphBuilder.composable<WishlistRoutes.Share>() {
        WishlistScreenShareContent (
			viewModel = viewModel,
			onBackPressed = { navController.navigateToWishlistScreen(AppRoute.ViewType.WISHLIST_MAIN_ROUTE, false) },
			onShareWishlist = onShareContent
		)
        
    }
  }
}

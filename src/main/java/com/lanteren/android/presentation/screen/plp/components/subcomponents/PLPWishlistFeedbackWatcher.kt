/*
 * Bridges a stream of wishlist feedback events to the product list and the sign-in screen. Each
 * composition snapshots the loaded products into remembered state. A one-time collector then
 * either launches authentication, parking the request until the activity result arrives, or
 * rewrites each product's wishlist state from the updated wishlist. The result callback reads and
 * clears the parked request.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PLPWishlistFeedbackWatcher(
    items: LazyPagingItems<PLPItemUiModel>,
    feedback: Flow<PLPWishlistFeedbackUiModel>,
    onUpdateWishlist: (PLPWishlistUpdateUiModel) -> Unit,
    onAuth: () -> Unit,
) {
    val context = LocalContext.current
    // Holds the auth request whose wishlist update waits on the sign-in result; null when nothing
    // is pending.
    val pendingRequestAuth = remember { mutableStateOf<PLPWishlistFeedbackUiModel.RequestAuth?>(null) }
    val products = remember { mutableStateOf<List<PLPItemUiModel.ProductUiModel>>(emptyList()) }
    // The snapshot is refreshed only when the refresh load is idle, or when the append load is
    // idle and there are no items, so an empty list can also be stored.
    if (items.loadState.refresh is LoadState.NotLoading ||
        (items.loadState.append is LoadState.NotLoading && items.itemCount == 0)
    ) {
        products.value = items.itemSnapshotList.items.filterIsInstance<PLPItemUiModel.ProductUiModel>()
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(onAuth, onUpdateWishlist) {
            { result ->
                // Replays the wishlist update that was waiting for the user to sign in
                if (result.resultCode == Activity.RESULT_OK) {
                    // Runs before the replay, so whatever onAuth triggers happens ahead of the
                    // wishlist update.
                    onAuth()
                    pendingRequestAuth.value?.let { onUpdateWishlist(it.wishlistUpdate) }
                }
                // Cleared on every result, including cancel, so a later sign-in cannot replay an
                // old update.
                pendingRequestAuth.value = null
            }
        }
    )
    // Keyed on Unit, so collection starts once and keeps the context and launcher captured at
    // first composition.
    LaunchedEffect(Unit) {
        feedback.collectLatest { event ->
            when (event) {
                is PLPWishlistFeedbackUiModel.RequestAuth -> {
                    // Stored before launching so the result callback can find it.
                    pendingRequestAuth.value = event
                    val intent = AuthenticationActivity.createIntent(
                        context,
                        AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT,
                        loginContext = LoginContext.WISHLIST,
                        authOrigin = TrackingAuthOrigin.WISHLIST
                    )
                    launcher.launch(intent)
                }
                is PLPWishlistFeedbackUiModel.UpdateItems -> {
                    val updatedWishlist = event.updatedWishlist
                    // Example: if updatedWishlist holds only sku A, product A gets true and every
                    // other product with a wishlist state gets false.
                    products.value
                        .filter { it.data.value.wishlistState != null }
                        .forEach { product ->
                            val skuData = product.data.value
                            // The filter above keeps only products whose wishlist state is
                            // non-null, which the assertion relies on.
                            skuData.wishlistState!!.value =
                                PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel(
                                    updatedWishlist.contains(skuData.sku),
                                    false
                                )
                        }
                }
                // Messages and errors are shown by the snackbar, which reads the same flow.
                else -> Unit
            }
        }
    }
}

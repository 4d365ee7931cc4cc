/*
 * Hosts the look route. System back and the screen's close event share one close lambda, which
 * reloads the detail view model when a like happened and then pops the stack. Asset taps pick the
 * share or video callback by asset type. Product taps are tracked on the look view model before
 * routing. A like forwards the SKU and interaction id and raises showLoader, which the next close
 * reads.
 */
package com.lanteren.android.presentation.screen.wardrobing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.components.WardrobingLookComposable
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel

/**
 * Look destination; back and the close event share one close action.
 */
class WardrobingLookDestination(
    private val detailViewModel: WardrobingDetailViewModel,
    private val navController: NavHostController,
    private val lookViewModel: WardrobingLookViewModel,
    private val shareWardrobing: (String) -> Unit,
    private val onVisualVideoClicked: (String, Long, Boolean) -> Unit,
    private val routeToProductDetail: (SkuIdUiModel) -> Unit,
    private val onLookProductLikeClicked: (SkuIdUiModel, String) -> Unit
) {
    /**
     * Builds the look screen for one back stack entry; the scope and entry arguments are not read
     * here.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Starts as false whenever this route enters composition and is never set back to false
        // here. For example, two likes followed by back give one reload, then one pop.
        val showLoader = remember { mutableStateOf(false) }
        // Intercepts system back so closing goes through the same close action as the in-screen
        // event rather than a plain pop.
        // A like shows the loader and changes the detail's data, so closing reloads the detail
        // before popping back to it.
        val close = {
            if (showLoader.value) detailViewModel.reload()
            navController.popBackStack()
            Unit
        }
        BackHandler(onBack = close)
        WardrobingLookComposable(
            viewModel = lookViewModel,
            onAssetClick = { asset ->
                when (asset.type) {
                    // A picture asset's url goes to shareWardrobing rather than to a picture
                    // viewer.
                    WardrobingAssetTypeUiModel.PICTURE -> shareWardrobing(asset.url)
                    // A video always starts at position 0 with the third flag true. The detail
                    // screen instead passes the composable's position and false.
                    WardrobingAssetTypeUiModel.VIDEO -> onVisualVideoClicked(asset.url, 0L, true)
                }
            },
            onProductClick = {
                lookViewModel.trackEvent(WardrobingTrackingUiModel.OpenPdpFromLookEvent(it))
                routeToProductDetail(it)
            },
            onLikeClick = { sku, interactionId ->
                onLookProductLikeClicked(sku, interactionId)
                showLoader.value = true
            },
            onClose = close
        )
    }
}

package com.lanteren.android.presentation.screen.wardrobing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.cart.components.sections.ReinsuranceAssetClickHandler
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.components.WardrobingLookComposable
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel

/**
 * Look destination; back and the close event share one action class, told apart only by its last
 * integer argument.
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
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Loader flag is remembered per composition, so it resets when the look screen leaves and
        // re-enters composition.
        val showLoader = remember { mutableStateOf(false) }
        // Intercepts system back so closing goes through the same close action as the in-screen
        // event rather than a plain pop.
        BackHandler(onBack = WardrobingLookCloseAction(showLoader, detailViewModel, navController, 0))
        WardrobingLookComposable(
            viewModel = lookViewModel,
            onShare = ReinsuranceAssetClickHandler(shareWardrobing, onVisualVideoClicked, 1),
            onItemClick = {
                lookViewModel.trackEvent(WardrobingTrackingUiModel.OpenPdpFromLookEvent(it.value, null))
                routeToProductDetail(SkuIdUiModel(it.value))
            },
            onProductLikeClicked = { sku, interactionId ->
                onLookProductLikeClicked(SkuIdUiModel(sku.value), interactionId)
                showLoader.value = true
            },
            onLaunchEvent = WardrobingLookCloseAction(showLoader, detailViewModel, navController, 1)
        )
    }
}

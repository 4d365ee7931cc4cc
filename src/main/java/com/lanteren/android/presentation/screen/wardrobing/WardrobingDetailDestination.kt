package com.lanteren.android.presentation.screen.wardrobing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import callback.ActivityBottomSheetCallback
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.components.subcomponents.DispatchLambda
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailComposable
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel

/**
 * Detail destination; selectedId decides whether back leaves the flow or pops to the list.
 */
class WardrobingDetailDestination(
    private val viewModelDetail: WardrobingDetailViewModel,
    private val selectedId: String?,
    private val onAction: () -> Unit,
    private val navController: NavHostController,
    private val onItemClick: (String) -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val routeToProductDetail: (SkuIdUiModel) -> Unit,
    private val viewModelLook : WardrobingLookViewModel,
    private val onVisualVideoClicked : (String, Long, Boolean) -> Unit,
    private val onVisualPictureClicked : (String) -> Unit
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // When selectedId is set the detail screen is the start destination, so popping would
        // leave an empty host; back runs onAction instead.
        WardrobingDetailComposable(
            viewModelDetail,
            { if (selectedId != null) onAction() else navController.popBackStack() },
            DispatchLambda(4, onItemClick, viewModelDetail),
            onLogin,
            onRegister,
            onAction,
            viewModelDetail::reloadWardrobing,
            onProductSelect = {
                viewModelDetail.sendTrackingHit(WardrobingTrackingUiModel.OpenPdpFromProductsEvent(it.value, null))
                routeToProductDetail(SkuIdUiModel(it.value))
            },
            ActivityBottomSheetCallback(
                viewModelLook,
                viewModelDetail,
                navController,
                12
            ),
            WardrobingFormCallback(onVisualVideoClicked, 0),
            onVisualPictureClicked
        )
    }
}

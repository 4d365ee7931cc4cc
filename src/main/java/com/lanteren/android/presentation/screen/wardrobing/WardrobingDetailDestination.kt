/*
 * Turns the wardrobing detail screen into a navigation destination by wiring each callback of
 * WardrobingDetailComposable to the detail view model, the look view model, the nav controller or
 * a lambda from the caller. Back runs onAction when an id was preselected and otherwise pops the
 * stack. Product taps send a tracking hit on the detail view model before routing. A look tap
 * first feeds the board product and the current wardrobing to the look view model and only then
 * navigates to "look", so the look screen finds that data already set.
 */
package com.lanteren.android.presentation.screen.wardrobing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailComposable
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel

/**
 * Holds the dependencies between compositions; invoke reads selectedId and viewModelDetail at the
 * moment each callback fires, not when it is built.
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
    /**
     * Builds the detail screen for one back stack entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // With a selectedId, WardrobingNavHost makes "detail" the start route, so back is handed
        // to onAction instead of popping. The video callback always passes false as its third
        // argument, while the look destination passes true.
        WardrobingDetailComposable(
            viewModel = viewModelDetail,
            onBackPressed = { if (selectedId != null) onAction() else navController.popBackStack() },
            shareWardrobing = { onItemClick(viewModelDetail.passAppLinkToShare) },
            login = onLogin,
            register = onRegister,
            closeExpiredWardrobing = onAction,
            onRetryClicked = viewModelDetail::reload,
            routeToProductDetail = {
                viewModelDetail.sendTrackingHit(WardrobingTrackingUiModel.OpenPdpFromProductsEvent(it))
                routeToProductDetail(it)
            },
            onLookClicked = {
                viewModelLook.onBoardProductClick(it)
                // The look is handed over only when the detail state has one.
                viewModelDetail.viewState.value.wardrobing?.let(viewModelLook::onLookClick)
                navController.navigate("look")
            },
            onVisualVideoClicked = { url, position -> onVisualVideoClicked(url, position, false) },
            onVisualPictureClicked = onVisualPictureClicked
        )
    }
}

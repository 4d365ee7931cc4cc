package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.renvivel.perfectlib.SelraTiaQualityCheck
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.core.infrastructure.renvivel.CameraFacing
import com.lanteren.core.infrastructure.renvivel.CameraLibrary

/**
 * Content of BeautyVtoActivity: the try-on navigation host, with the activity's callbacks wired to
 * its events. The shade finder's quality checks reach the activity through the SDK callback, so
 * onQualityCheck is not used by the screens.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun BeautyVtoActivityScreenRoot(
    cameraController: CameraController?,
    viewModel: BeautyVtoViewModel,
    permissionsViewModel: PermissionsViewModel,
    onViewUpdated: (String) -> Unit,
    onComparisonReset: (BeautyVtoViewState) -> Unit,
    onWishlistClick: (Boolean) -> Unit,
    onQualityCheck: (SelraTiaQualityCheck?) -> Unit,
) {
    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()

    // Each newly selected shade is announced for accessibility.
    LaunchedEffect(viewState.selectedTryOnProduct) {
        viewState.selectedTryOnProduct?.color?.name?.let(onViewUpdated)
    }

    BeautyVtoNavHost(
        navController = rememberNavController(),
        viewModel = viewModel,
        permissionsViewModel = permissionsViewModel,
        finish = { (context as? Activity)?.finish() },
        startSelraTia = viewModel::onStartSelraTia,
        takePicture = viewModel::onCaptureClick,
        startFaceAnalysis = viewModel::onShadeScanStart,
        handleWishListButtonClick = { onWishlistClick(viewState.isUserLoggedIn) },
        routeToWishlist = { PdpDestinations.ToWishlistPage().toIntent(context).startIntentActivity(context) },
        routeToCart = {
            val destination = if (viewState.featureFlags.isNativeCartAvailable) {
                PdpDestinations.ToNativeCartPage
            } else {
                PdpDestinations.ToWebViewPage(viewState.pdpAppConfigValues.cartUrl, isCart = true)
            }
            destination.toIntent(context).startIntentActivity(context)
        },
        onShareClick = viewModel::onShare,
        // Leaving the dual or stacking view resets the comparison; entering it is done by adding a
        // product (BeautyVtoViewModel.addProduct).
        onStackingClick = {
            if (viewState.beautyVtoMode == BeautyVtoMode.STACKING) onComparisonReset(viewState)
        },
        onDualClick = {
            if (viewState.beautyVtoMode == BeautyVtoMode.DUAL) onComparisonReset(viewState)
        },
        onDualSeparatorDragged = viewModel::setDualSeparatorOffset,
        stopCamera = { cameraController?.stopCamera() },
        restartCamera = { cameraController?.startCamera(CameraLibrary.CAMERA_2, CameraFacing.FRONT) },
        // The shade on try-on goes to the cart, with the compared or stacked one in those modes.
        onAddToCartClick = {
            val compared = when (viewState.beautyVtoMode) {
                BeautyVtoMode.DUAL -> viewState.currentDualProduct
                BeautyVtoMode.STACKING -> viewState.selectedStackingTryOnProduct
                BeautyVtoMode.SIMPLE -> null
            }
            viewModel.addToCart(listOfNotNull(viewState.selectedTryOnProduct, compared).map { it.sku })
        },
        onRecommendedProductClicked = { sku -> viewModel.onShadeSearch(sku.id) },
    )
}

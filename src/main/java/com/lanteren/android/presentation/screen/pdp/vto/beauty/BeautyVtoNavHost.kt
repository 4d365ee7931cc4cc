/*
 * Runs a beauty virtual try-on flow as a Compose navigation graph whose screens share one
 * BeautyVtoViewModel and one PermissionsViewModel. Camera, analysis, cart, wishlist and sharing
 * actions come in from the caller as callbacks. The view model picks the first screen through
 * startScreen. One branch covers the live try-on and its picture preview. The other runs an intro,
 * a face scan, and then a result or empty-result screen, and the result can lead back into the
 * live try-on.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyPictureComposable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoComposable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaEmptyComposable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaIntroComposable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultComposable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaScanComposable
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Screens only report events through the callbacks they get, while moves between routes are made
 * here with navController, so the route order lives in this function alone.
 */
@Composable
fun BeautyVtoNavHost(
    navController: NavHostController,
    viewModel: BeautyVtoViewModel,
    permissionsViewModel: PermissionsViewModel,
    finish: () -> Unit,
    startSelraTia: () -> Unit,
    takePicture: () -> Unit,
    startFaceAnalysis: () -> Unit,
    handleWishListButtonClick: (liked: Boolean) -> Unit,
    routeToWishlist: () -> Unit,
    routeToCart: () -> Unit,
    onShareClick: () -> Unit,
    onStackingClick: () -> Unit,
    onDualClick: () -> Unit,
    onDualSeparatorDragged: (Float) -> Unit,
    stopCamera: () -> Unit,
    restartCamera: () -> Unit,
    onAddToCartClick: () -> Unit,
    onRecommendedProductClicked: (SkuIdUiModel) -> Unit,
) {
    // Every successfully taken picture opens its preview.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.pictureSuccess.collectLatest {
            // Keyed on Unit, the collector starts once when the host enters composition and runs
            // until it leaves, not on each recomposition. Each emission pushes a fresh preview
            // entry, so two successes in a row stack two previews.
            navController.navigate(BeautyVtoRoutes.PicturePreview)
        }
    })

    // All four transitions are None, so route changes are instant both forward and on pop.
    // startDestination comes from the view model, which lets it open the flow on the try-on or on
    // the intro.
    NavHost(
        navController = navController,
        startDestination = viewModel.startScreen,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popExitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        builder = {
            composable<BeautyVtoRoutes.Vto> {
                // Back here ends the whole flow through finish rather than popping, since this may
                // be the bottom of the stack.
                BeautyVtoComposable(
                    viewModel = viewModel,
                    permissionsViewModel = permissionsViewModel,
                    onBackPressed = finish,
                    onTakePictureClick = takePicture,
                    onAddToWishlistClick = handleWishListButtonClick,
                    routeToWishlist = routeToWishlist,
                    onSeeCartClick = routeToCart,
                    onStackingClick = onStackingClick,
                    onDualClick = onDualClick,
                    onDualSeparatorDragged = onDualSeparatorDragged,
                    onAddToCartClick = onAddToCartClick,
                    onRecommendedProductClicked = onRecommendedProductClicked,
                )
            }
            composable<BeautyVtoRoutes.PicturePreview> {
                // Back from the preview returns to the live try-on.
                BeautyPictureComposable(
                    viewModel = viewModel,
                    onBackPressed = { navController.popBackStack() },
                    finish = finish,
                    onShareClick = onShareClick,
                )
            }
            composable<BeautyVtoRoutes.SelraTiaIntro> {
                // startSelraTia runs before the scan route is pushed, so the work it starts is
                // already under way when the scan screen appears. Back on the intro exits the
                // flow.
                SelraTiaIntroComposable(
                    onBackPressed = finish,
                    onStartClicked = {
                        startSelraTia()
                        navController.navigate(BeautyVtoRoutes.SelraTiaScan)
                    },
                )
            }
            composable<BeautyVtoRoutes.SelraTiaScan> {
                // On either outcome the next route is pushed first and stopCamera follows. The
                // scan entry stays on the back stack beneath the result.
                SelraTiaScanComposable(
                    viewModel = viewModel,
                    onBackPressed = finish,
                    startFaceAnalysis = startFaceAnalysis,
                    onSelraTiaEmptyResult = {
                        navController.navigate(BeautyVtoRoutes.SelraTiaResultEmpty)
                        stopCamera()
                    },
                    onSelraTiaResultReceived = {
                        navController.navigate(BeautyVtoRoutes.SelraTiaResult)
                        stopCamera()
                    },
                )
            }
            composable<BeautyVtoRoutes.SelraTiaResult> {
                // Try it searches the chosen shade by its id, pushes the live try-on on top of the
                // result, and restarts the camera that was stopped when leaving the scan.
                SelraTiaResultComposable(
                    viewModel = viewModel,
                    permissionsViewModel = permissionsViewModel,
                    onBackPressed = finish,
                    onSeeCartClicked = routeToCart,
                    onTryItClicked = { sku: SkuIdUiModel ->
                        viewModel.onShadeSearch(sku.id)
                        navController.navigate(BeautyVtoRoutes.Vto)
                        restartCamera()
                    },
                )
            }
            composable<BeautyVtoRoutes.SelraTiaResultEmpty> {
                // The empty result offers only leaving the flow, with no route back to the scan.
                SelraTiaEmptyComposable(
                    finish = finish,
                )
            }
        }
    )
}

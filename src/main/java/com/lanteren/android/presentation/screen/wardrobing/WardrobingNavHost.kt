/*
 * Sets up the wardrobing navigation graph. The start route follows from selectedId, and the four
 * slide transitions cover forward and back moves. Registering the routes is left to
 * WardrobingNavGraphBuilder, which gets the nav controller, both view models and every callback.
 * Because the caller creates both view models and passes them in, routes built from this builder
 * can share one instance each. That sharing is how list's selectSku and detail's look hand-over
 * reach the next screen.
 */
package com.lanteren.android.presentation.screen.wardrobing

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel

/**
 * The caller owns navController and both view models; this function only composes the graph around
 * them.
 */
@Composable
internal fun WardrobingNavHost(
    navController: NavHostController,
    viewModelDetail: WardrobingDetailViewModel,
    viewModelLook: WardrobingLookViewModel,
    selectedId: String?,
    finish: () -> Unit,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    shareWardrobing: (String) -> Unit,
    onVisualVideoClicked: (String, Long, Boolean) -> Unit,
    onVisualPictureClicked: (String) -> Unit,
    login: () -> Unit,
    register: () -> Unit,
    onLookProductLikeClicked: (SkuIdUiModel, String) -> Unit
) {
    // A non-null selectedId, even an empty one, starts on "detail" and skips the list; null starts
    // on "list".
    val startDestination = if (selectedId != null) "detail" else "list"

    // enter and exit apply to forward navigate calls, popEnter and popExit to popBackStack,
    // including the pops done by the detail and look destinations.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { slideInEnterTransition() },
        exitTransition = { slideOutExitTransition() },
        popEnterTransition = { slideInPopEnterTransition() },
        popExitTransition = { slideOutPopExitTransition() },
        builder = WardrobingNavGraphBuilder(
            finish,
            viewModelDetail,
            navController,
            selectedId,
            shareWardrobing,
            login,
            register,
            routeToProductDetail,
            viewModelLook,
            onVisualVideoClicked,
            onVisualPictureClicked,
            onLookProductLikeClicked
        )
    )
}

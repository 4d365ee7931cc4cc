/*
 * Builds the wardrobing navigation graph by registering three string routes. Each route's content
 * lambda constructs a destination object from the captured dependencies and calls it at once with
 * the composable scope and back stack entry. The builder holds no state of its own; it only hands
 * each route the subset of view models and callbacks that route uses.
 */
package com.lanteren.android.presentation.screen.wardrobing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel

/**
 * Registers the "list", "detail" and "look" destinations of the wardrobing nav host.
 */
class WardrobingNavGraphBuilder(
    private val finish: () -> Unit,
    private val viewModelDetail: WardrobingDetailViewModel,
    private val navController: NavHostController,
    private val selectedId: String?,
    private val shareWardrobing: (String) -> Unit,
    private val login: () -> Unit,
    private val register: () -> Unit,
    private val routeToProductDetail: (SkuIdUiModel) -> Unit,
    private val viewModelLook: WardrobingLookViewModel,
    private val onVisualVideoClicked: (String, Long, Boolean) -> Unit,
    private val onVisualPictureClicked: (String) -> Unit,
    private val onLookProductLikeClicked: (SkuIdUiModel, String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers three routes; all of them share the same detail view model instance, so state
     * survives moving between list, detail and look.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("list") {
            // A new destination object is built each time this content lambda runs.
            WardrobingListDestination(finish, viewModelDetail, navController)(this, it)
        }
        builder.composable("detail") {
            // Arguments are positional, so their order must match the destination's constructor;
            // only this route receives selectedId, login, register and the picture callback.
            WardrobingDetailDestination(
                viewModelDetail, selectedId, finish, navController, shareWardrobing, login, register,
                routeToProductDetail, viewModelLook, onVisualVideoClicked, onVisualPictureClicked,
            )(this, it)
        }
        builder.composable("look") {
            // The look route gets the like callback but not finish.
            WardrobingLookDestination(
                viewModelDetail, navController, viewModelLook, shareWardrobing, onVisualVideoClicked,
                routeToProductDetail, onLookProductLikeClicked,
            )(this, it)
        }
    }
}

package com.lanteren.android.presentation.screen.wardrobing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel

/**
 * Registers the "list", "detail" and "look" destinations of the wardrobing nav host.
 */
class WardrobingNavGraphBuilder(
    private val onExit: () -> Unit,
    private val detailViewModel: WardrobingDetailViewModel,
    private val navController: NavHostController,
    private val sku: String,
    private val onSkuSelected: (itemId: String) -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val onFormValue: (value: Any?) -> Unit,
    private val lookViewModel: WardrobingLookViewModel,
    private val onLookAction: (itemId: String, parentSku: String, cta: Any?) -> Unit,
    private val onLookSelected: (parentSku: String) -> Unit,
    private val onLookFormValue: (item: Any?, value: Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers three routes; all of them share the same detailViewModel instance, so state
     * survives moving between list, detail and look.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // The "list" route gets only exit, view model and controller.
        builder.composable("list") {
            camposableWardrobingList(
                onExit = onExit,
                viewModel = detailViewModel,
                navController = navController
            )
        }
        // The "detail" route is the only one given sku, onSkuSelected, onLogin and onRegister.
        builder.composable("detail") {
            camposableWardrobingDetail(
                viewModel = detailViewModel,
                sku = sku,
                onExit = onExit,
                navController = navController,
                onSkuSelected = onSkuSelected,
                onLogin = onLogin,
                onRegister = onRegister,
                onFormValue = onFormValue,
                lookViewModel = lookViewModel,
                onLookAction = onLookAction,
                onLookSelected = onLookSelected
            )
        }
        // The "look" route is the only one given onLookFormValue and receives no sku or login
        // callbacks.
        builder.composable("look") {
            camposableWardrobingLook(
                viewModel = detailViewModel,
                navController = navController,
                lookViewModel = lookViewModel,
                onLookSelected = onLookSelected,
                onLookAction = onLookAction,
                onFormValue = onFormValue,
                onLookFormValue = onLookFormValue
            )
        }
    }
}

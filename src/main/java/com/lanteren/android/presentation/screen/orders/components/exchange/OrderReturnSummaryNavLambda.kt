/*
 * Renders the return summary destination by implementing the four-argument function form, which
 * takes the Composer and change flags explicitly. Back navigation pops the nav stack, and applying
 * the return calls confirmReturn on the view model.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.orders.components.returns.OrderReturnSummaryComposable
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

internal class OrderReturnSummaryNavLambda(
    private val controller: NavHostController,
    private val model: OrderReturnOrExchangeViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        NavBackStackEntry: NavBackStackEntry,
        Composer: Composer,
        changed: Int
    ) {
        // The received Composer is passed on as composer; the changed flags are not passed on.
        OrderReturnSummaryComposable(
            viewModel = model,
            backHandler = controller::popBackStack,
            applyReturn = model::confirmReturn,
            composer = Composer
        )
    }
}

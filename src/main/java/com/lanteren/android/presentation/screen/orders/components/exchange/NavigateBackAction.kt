/*
 * Adapts the navigation controller's popBackStack into a () -> Unit callback and discards the
 * Boolean it returns.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

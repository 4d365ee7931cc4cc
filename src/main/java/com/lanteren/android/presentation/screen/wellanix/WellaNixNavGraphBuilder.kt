package com.lanteren.android.presentation.screen.wellanix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Implements the NavGraphBuilder function type, so an instance can be passed wherever a
 * graph-building lambda is expected and registers both personal selections destinations.
 */
class WellaNixNavGraphBuilder(
    private val onItemClick: (productId: String, categoryId: String, productGroupCode: String) -> Unit,
    private val onBackClick: () -> Unit,
    private val navController: NavHostController,
    private val onCloseClick: () -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<WellaNixRoute.List> {
            WellaNixScreen(
                onBackClick = onBackClick,
                navController = navController,
                onItemClick = onItemClick,
                onCloseClick = onCloseClick
            )
        }
        // The detail destination reuses the same back and item callbacks and the same controller
        // as the list, so both screens behave alike on those actions.
        builder.composable<WellaNixRoute.Detail> {
            WellaNixDetailScreen(
                onBackClick = onBackClick,
                onItemClick = onItemClick,
                navController = navController,
            )
        }
    }
}

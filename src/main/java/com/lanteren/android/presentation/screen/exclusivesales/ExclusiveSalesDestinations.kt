/*
 * Declares one navigation target: the product list page, identified by a dimension id.
 */
package com.lanteren.android.presentation.screen.exclusivesales

sealed interface ExclusiveSalesDestinations {
    data class RouteToProductListPage(val dimId: String) : ExclusiveSalesDestinations
}

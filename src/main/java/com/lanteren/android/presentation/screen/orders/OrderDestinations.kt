/*
 * Lists the targets outside the orders screen that the order flow can open.
 */
package com.lanteren.android.presentation.screen.orders

sealed interface OrderDestinations {

    data class ToImageViewerPage(val images: List<String>) : OrderDestinations

    data class ToWebViewPage(val url: String) : OrderDestinations

    data object ToCatalogPage : OrderDestinations
}

/*
 * Which screen catalog routing shows: the plain catalog or store mode.
 */
package com.lanteren.android.presentation.screen.catalog

sealed interface CatalogRoutingState {

    data object Catalog : CatalogRoutingState

    data class StoreMode(val isOnGoing: Boolean = false) : CatalogRoutingState
}

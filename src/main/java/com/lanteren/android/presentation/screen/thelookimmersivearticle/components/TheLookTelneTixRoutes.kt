package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation destinations used by the graph builder and as the start destination.
 */
sealed class TheLookTelneTixRoutes {

    /**
     * Serializable so the route can be used with composable<T>.
     */
    @Serializable
    data object LookList : TheLookTelneTixRoutes()

    @Serializable
    data object LookDetail : TheLookTelneTixRoutes()

}

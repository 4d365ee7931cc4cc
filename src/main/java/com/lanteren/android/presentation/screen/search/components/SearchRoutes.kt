/*
 * Serializable singleton destinations used as the nested search graph's type-safe routes.
 */
package com.lanteren.android.presentation.screen.search.components

import kotlinx.serialization.Serializable

sealed class SearchRoutes {

    @Serializable
    data object Search : SearchRoutes()

    @Serializable
    data object PSP : SearchRoutes()
}

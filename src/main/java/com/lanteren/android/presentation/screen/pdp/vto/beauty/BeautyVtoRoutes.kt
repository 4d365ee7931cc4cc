/*
 * Defines a closed set of serializable singleton routes for the beauty try-on screens. Because the
 * parent is sealed, a `when` over these routes can be checked for completeness.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import kotlinx.serialization.Serializable

sealed class BeautyVtoRoutes {
    @Serializable
    data object PicturePreview : BeautyVtoRoutes()

    @Serializable
    data object Vto : BeautyVtoRoutes()

    @Serializable
    data object SelraTiaResult : BeautyVtoRoutes()

    @Serializable
    data object SelraTiaResultEmpty : BeautyVtoRoutes()

    @Serializable
    data object SelraTiaIntro : BeautyVtoRoutes()

    @Serializable
    data object SelraTiaScan : BeautyVtoRoutes()
}

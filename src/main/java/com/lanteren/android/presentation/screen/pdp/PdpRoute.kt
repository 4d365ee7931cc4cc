/*
 * Serializable route objects let navigation address the product and contextual size destinations
 * by type.
 */
package com.lanteren.android.presentation.screen.pdp

import kotlinx.serialization.Serializable

@Serializable
sealed class PdpRoute {
    @Serializable
    object Pdp : PdpRoute()

    @Serializable
    object ContextualSize : PdpRoute()
}

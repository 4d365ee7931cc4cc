/*
 * Type-safe navigation routes for the OSA NavHost; each is a serializable singleton, so no route
 * carries arguments.
 */
package com.lanteren.android.presentation.screen.osa

import kotlinx.serialization.Serializable

@Serializable
sealed class OsaRoutes {
    @Serializable
    data object List : OsaRoutes()

    @Serializable
    data object LocationForm : OsaRoutes()

    @Serializable
    data object ContactForm : OsaRoutes()

    @Serializable
    data object Login : OsaRoutes()

    @Serializable
    data object Kisa : OsaRoutes()
}

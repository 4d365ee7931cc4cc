/*
 * Names the routes within the options area as objects of one sealed class. Each is @Serializable,
 * so kotlinx.serialization can encode any route.
 */
package com.lanteren.android.presentation.screen.options

import kotlinx.serialization.Serializable

sealed class OptionsRoutes {
    @Serializable
    data object Accessibility : OptionsRoutes()

    @Serializable
    data object AppInfo : OptionsRoutes()

    @Serializable
    data object Dispatch : OptionsRoutes()

    @Serializable
    data object LegalMentions : OptionsRoutes()

    @Serializable
    data object PrivacyPolicy : OptionsRoutes()

    @Serializable
    data object Menu : OptionsRoutes()

    @Serializable
    data object Notifications : OptionsRoutes()
}

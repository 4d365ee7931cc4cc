/*
 * Serializable route keys for the settings navigation graph; every case is a singleton object, so
 * no route carries arguments.
 */
package com.lanteren.android.presentation.screen.options.settings

import kotlinx.serialization.Serializable

@Serializable
internal sealed class SettingsRoutes {
    @Serializable
    data object Home : SettingsRoutes()

    @Serializable
    data object EditProfile : SettingsRoutes()

    @Serializable
    object EditConsents: SettingsRoutes()

    @Serializable
    data object EditSettings : SettingsRoutes()
}

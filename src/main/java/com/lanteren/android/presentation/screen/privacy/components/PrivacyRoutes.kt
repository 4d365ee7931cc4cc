/*
 * Defines the privacy graph's type-safe routes; @Serializable lets Navigation Compose encode each
 * object as a destination.
 */
package com.lanteren.android.presentation.screen.privacy.components

import kotlinx.serialization.Serializable

@Serializable
sealed class PrivacyRoutes {
    @Serializable
    data object Privacy: PrivacyRoutes()
    @Serializable
    data object PrivacyPreCompliance: PrivacyRoutes()
    @Serializable
    data object PrivacyPiplCbdt: PrivacyRoutes()
}

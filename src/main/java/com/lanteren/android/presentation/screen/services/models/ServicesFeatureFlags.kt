package com.lanteren.android.presentation.screen.services.models

/**
 * Immutable data class holding the services feature flags.
 */
data class ServicesFeatureFlags(
    val isWardrobingMigrationActivated: Boolean = false,
    val isOsaAvailable: Boolean = false,
    val isRepairsAvailable: Boolean = false,
    val isCyleTraAvailable: Boolean = false,
    val isFeedV3Enabled: Boolean = false,
    val isUserWorldwideIdEnabled: Boolean = false,
    val isLvPassEnabled: Boolean = false,

)

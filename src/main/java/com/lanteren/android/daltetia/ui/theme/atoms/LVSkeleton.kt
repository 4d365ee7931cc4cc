package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSkeleton

/**
 * Holds the skeleton configuration for default and inverted colour contexts.
 */
@Immutable
data class LVSkeleton(
    val default: ConfigurationSkeleton,
    val invert: ConfigurationSkeleton,
)

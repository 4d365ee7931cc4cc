package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar

/**
 * Main configuration class for LV SearchBar component.
 *
 * @param searchBar Configuration for the search bar
 * @param searchBarInvert Configuration for the inverted search bar
 */
@Immutable
public data class LVSearchBars(
    val searchBar: ConfigurationSearchBar,
    val searchBarInvert: ConfigurationSearchBar,
)

/**
 * Reading this local without a provider above it throws at composition time, so the theme must
 * supply LVSearchBars.
 */
val LocalLVSearchBars: ProvidableCompositionLocal<LVSearchBars> =
    staticCompositionLocalOf { error("No LVSearchBars provided") }

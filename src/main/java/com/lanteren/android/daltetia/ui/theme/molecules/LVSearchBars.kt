package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Immutable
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

/*
 * Describes the colors of a search bar and builds a regular and an inverted variant from the
 * current theme. makeSearchBarsConfiguration runs inside with(LVAppDalteTiaTheme.instance), so
 * bare names such as contentIntenseColor and colors resolve against that theme instance.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBars

/**
 * borderColor defaults to null, so a variant can leave it unset.
 */
data class ConfigurationSearchBar(
    val textColor: Color,
    val hintTextColor: Color,
    val leadIconColor: Color,
    val backgroundColor: Color,
    val borderColor: Color? = null,
)

@Composable
internal fun makeSearchBarsConfiguration() = with(LVAppDalteTiaTheme.instance) {
    /**
     * Only the inverted variant sets borderColor, and in both variants the text and the lead icon
     * share one color.
     */
    LVSearchBars(
        searchBar = ConfigurationSearchBar(
            textColor = contentIntenseColor,
            hintTextColor = contentSubtleColor,
            leadIconColor = contentIntenseColor,
            backgroundColor = colors.sem.surfaceLight,
        ),
        searchBarInvert = ConfigurationSearchBar(
            textColor = invertContentIntenseColor,
            hintTextColor = colors.sem.invertContentSubtle,
            leadIconColor = invertContentIntenseColor,
            backgroundColor = colors.sem.invertSurfaceLight,
            borderColor = colors.sem.invertBorderThin,
        ),
    )
}

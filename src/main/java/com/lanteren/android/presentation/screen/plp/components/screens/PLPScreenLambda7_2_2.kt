/*
 * Draws the filters icon, tinted for the given colour scheme, with a small notification dot on its
 * top-end corner whenever the filter state reports active filters.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.lanteren.android.daltetia.components.components.LVNotificationIcon
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor

internal class PLPScreenLambda7_2_2(
    private val scheme: LVColorScheme,
    private val state: PLPFiltersViewState,
) {

    @Composable
    operator fun invoke() {
        // The box wraps the icon, so the dot's TopEnd alignment places it on the icon's top-end
        // corner instead of the box's default TopStart placement.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(
                    id =
                        LVAppDalteTiaTheme.icons.filters
                ),
                contentDescription = "Filters",
                tint = when (scheme) {
                    // As a when expression over the enum with no else branch, it must cover every
                    // LVColorScheme value, so adding a value needs a new branch here.
                    LVColorScheme.DEFAULT -> contentIntenseColor(LVAppDalteTiaTheme)
                    LVColorScheme.INVERT -> invertContentIntenseColor(LVAppDalteTiaTheme)
                }
            )

            if (state.hasActiveFilters) {
                LVNotificationIcon(
                    modifier =
                        Modifier.align(alignment = Alignment.TopEnd),
                    size = LVAppDalteTiaTheme.dimens.dimens8
                )
            }
        }
    }
}

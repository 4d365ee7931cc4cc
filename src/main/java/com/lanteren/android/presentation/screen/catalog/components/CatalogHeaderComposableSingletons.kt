/*
 * Holds fixed composable lambdas that draw two catalog header items side by side, one selected and
 * one not, so both looks can be seen at once. The themed lambda wraps the image variant row in the
 * app theme.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

object CatalogHeaderComposableSingletons {

    /**
     * Only the image variant row is wrapped here, so that row draws inside the app theme.
     */
    val themedHeaderLambda: @Composable () -> Unit = { LVAppDalteTiaTheme { headerRowAltLambda() } }

    /**
     * Both items sit in a row padded by the theme's spacing8 and spaced by spacing24. Top
     * alignment lines up items of different heights at their tops.
     */
    val headerRowLambda: @Composable () -> Unit = {
        Row (
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
            verticalAlignment = Alignment.Top,
        ) {
            // The trailing empty lambda does nothing when invoked, so the items never react to
            // input.
            CatalogHeaderItemDefault(title = "This is selected", selected = true) { }

            CatalogHeaderItemDefault(title = "This is not selected", selected = false) { }
        }
    }

    /**
     * Same layout as headerRowLambda, but it uses the image variant of the header item.
     */
    val headerRowAltLambda: @Composable () -> Unit = {
        Row (
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
            verticalAlignment = Alignment.Top,
        ) {
            CatalogHeaderItemWithImageDefault(title = "This is selected", selected = true) { }

            CatalogHeaderItemWithImageDefault(title = "This is not selected", selected = false) { }
        }
    }
}

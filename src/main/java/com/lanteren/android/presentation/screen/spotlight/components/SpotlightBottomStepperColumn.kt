/*
 * Places one full-width button at the top-start of a column, styled with the theme's secondary
 * button configuration and carrying the fixed label "Title".
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton

@Composable
fun SpotlightBottomStepperColumn() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only text, styling and width are passed here, so any click behaviour is left to
        // LVButton's defaults.
        LVButton(
            configuration = LVAppDalteTiaTheme.buttons.secondary,
            text = "Title",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/*
 * Renders a Close bar above a Back bar in one column, with actions from FloatingCloseContent and
 * FloatingBackContent; FloatingDarkThemeWrapper composes it inside LVAppDalteTiaTheme so the icons
 * resolve.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun FloatingCloseBackRow() {
    // Arrangement.Top packs both bars against the column's top edge with no space between them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Close,
            navigationIconContentDescription = "Close",
            actions = FloatingCloseContent(),
        )
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Back,
            navigationIconContentDescription = "Back",
            actions = FloatingBackContent(),
        )
    }
}

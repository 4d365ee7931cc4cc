/*
 * Stacks a Close-style and a Back-style floating top bar in one column, filling their action slots
 * from FloatingBackActionSlot and FloatingBackProfileContent.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
private fun FloatingCloseBackAltRow() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Close bar is emitted first, so it sits above the Back bar, because Column lays out
        // children top to bottom in call order.
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Close,
            navigationIconContentDescription = "Close",
            actions = FloatingBackActionSlot(),
        )
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Back,
            navigationIconContentDescription = "Back",
            actions = FloatingBackProfileContent(),
        )
    }
}

/*
 * Overlays a store-mode invalid message once the disable flow emits, and routes the message's
 * button to the leave callback. The flag starts false and is only ever set to true, so once shown
 * the overlay stays for the rest of this composition.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.remember.accentColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PLPStoreModeLeaveScreen(
    onDisable: Flow<Unit>,
    onLeaveClick: () -> Unit,
) {
    // Held with remember, not rememberSaveable, so the flag resets to false if this composable
    // leaves composition and later returns.
    var showStoreModeMessage by remember { mutableStateOf(false) }
    if (showStoreModeMessage) {
        // Fills the screen with the accent colour at 85% alpha over whatever lies beneath.
        StoreModeInvalid(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    LVAppDalteTiaTheme.accentColor().copy(alpha = 0.85f),
                )
                .clickableOnce { },
            onButtonClick = onLeaveClick,
        )
    }

    // Keyed on Unit, collection starts once and survives recomposition; a different onDisable flow
    // passed later is not collected.
    LaunchedEffect(Unit) {
        onDisable.collectLatest {
            showStoreModeMessage = true
        }
    }
}

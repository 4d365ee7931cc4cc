/*
 * Builds a loading placeholder for the address book step. A full-size Box filled with the light
 * surface colour centres a ProgressView inside the caller's scaffold padding and the navigation
 * bar inset.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView

/**
 * Full-screen progress indicator laid out inside the given padding.
 */
@Composable
internal fun RepairDetailAddressBookPaddedContent(innerPadding: PaddingValues) {
    // The background modifier comes before padding, so the colour fills the whole screen,
    // including the padded and navigation-bar areas. Only the centred indicator is pushed inward.
    // Reversing the order would leave those edges uncoloured.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.surfaceLightColor)
            .padding(innerPadding)
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        ProgressView()
    }
}

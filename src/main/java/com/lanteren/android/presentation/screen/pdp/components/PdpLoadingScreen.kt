/*
 * Shows a full-size loading state: a Scaffold with an empty-titled top bar whose back button calls
 * onBack, and a loading view inset by the Scaffold padding. It has no retry action and keeps no
 * state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingView

@Composable
fun PdpLoadingScreen(onBack: () -> Unit) {
    // This Scaffold keeps the default content window insets, so its padding may include system
    // bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            LVStandardTopBar(title = "", onBackClick = onBack)
        }
    ) { padding ->
        LVLoadingView(modifier = Modifier.padding(padding))
    }
}

/**
 * Renders the screen inside the app theme with a no-op back action.
 */
@Preview
@Composable
private fun PdpLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        PdpLoadingScreen(
            onBack = {}
        )
    }
}

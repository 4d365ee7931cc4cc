package com.lanteren.android.presentation.screen.account.lvpass.components

import androidx.compose.runtime.Composable

// Capture-free content showing the error screen with no-op callbacks
internal val qrCodeErrorScreenContent: @Composable () -> Unit = {
    QrCodeErrorScreen({}, {})
}

/*
 * Renders a Scaffold holding only the supplied top bar, with an empty content area.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun CertificateLoadingScreen(topBar: @Composable () -> Unit) {
    Scaffold(
        topBar = topBar,
        content = { },
    )
}

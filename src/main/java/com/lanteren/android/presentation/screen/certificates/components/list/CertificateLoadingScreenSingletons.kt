/*
 * Holds one composable lambda that takes inner padding from its caller and draws a full-size
 * progress view on a light surface background.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView

internal object CertificateLoadingScreenSingletons {
    /**
     * The background is applied before the padding, so the surface color fills the whole box,
     * including the padded inset, while the content sits inside the inset.
     */
    val lambda1: @Composable ((PaddingValues) -> Unit) = { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .background(surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0))
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The progress view fills the padded area, so the box's TopStart alignment has no
            // visible effect on its position.
            ProgressView(Modifier.fillMaxSize())
        }
    }
}

/*
 * Shows VtoCameraButton alone on a full-screen gray Box, so the button can be seen against a plain
 * backdrop.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Enabled camera button on a gray background with a no-op capture callback.
internal object VtoCameraButtonSample {
    val lambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Gray)
        ) {
            // The padding modifier comes before size, so the 74.dp square sits inside the
            // spacing32 padding, and the whole footprint is 74.dp plus twice that spacing. Because
            // enabled is true, taps reach the empty onClick.
            VtoCameraButton(
                modifier = Modifier
                    .padding(LVAppDalteTiaTheme.spacings.spacing32)
                    .size(74.dp),
                enabled = true,
                onClick = {}
            )
        }
    }
}

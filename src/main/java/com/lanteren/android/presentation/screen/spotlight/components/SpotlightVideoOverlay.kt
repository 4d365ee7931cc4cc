package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Download mark shown while a slide's intro and outro videos are being cached. loadedSize counts
 * the videos (of two) already loaded; onFinish runs once both are.
 */
@Composable
fun SpotlightVideoOverlay(
    modifier: Modifier = Modifier,
    loadedSize: Int,
    onFinish: () -> Unit,
) {
    LaunchedEffect(loadedSize) {
        if (loadedSize >= 2) onFinish()
    }
    CircularProgressIndicator(
        modifier = modifier.size(24.dp),
        color = Color.White,
        strokeWidth = 2.dp,
    )
}

package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Invalid store mode content over a dimmed full-size background.
 */
internal val StoreModeInvalidLambda2: @Composable () -> Unit =
    {
        StoreModeInvalid(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.85f)),
            onButtonClick = {},
        )
    }

/*
 * Shows the detail loading state as a flower loader that fills all available space.
 */
package com.lanteren.android.presentation.screen.wellanix.detail.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.components.components.LVFlowerLoader

@Composable
fun WellaNixDetailLoadingScreen() {
    LVFlowerLoader(modifier = Modifier.fillMaxSize())
}

package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun LVImageChipCenteredLambda() {
    // Center places the chip in the middle of the box, both ways, while the box fills all
    // available space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LVImageChipNoThemes()
    }
}

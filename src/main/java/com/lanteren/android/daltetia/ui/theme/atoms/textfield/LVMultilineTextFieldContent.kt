/*
 * Shows LVMultilineTextFieldView on its own, and callers run it as a composable through the
 * object's invoke operator.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Fills the screen and centres the field in its standalone form.
 */
internal object LVMultilineTextFieldContent {

    @Composable
    operator fun invoke() {
        // fillMaxSize makes the Box take all the available space, so Alignment.Center centres the
        // view on both axes.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            LVMultilineTextFieldView()
        }
    }
}

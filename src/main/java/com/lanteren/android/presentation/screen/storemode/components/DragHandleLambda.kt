/*
 * Calling the object shows the theme library's LVDragHandle with its default arguments.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.atoms.LVDragHandle

internal object DragHandleLambda {

    @Composable
    operator fun invoke() {
        LVDragHandle()
    }
}

/*
 * Shows LVIconButtonNoTheme with its default arguments.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

@Composable
internal fun LVIconButtonPreviewLambda() {
    LVIconButtonNoTheme()
}

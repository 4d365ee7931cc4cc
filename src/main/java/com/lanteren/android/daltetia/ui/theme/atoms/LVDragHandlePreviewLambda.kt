/*
 * Shows LVDragHandle with an empty string and a no-op lambda.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

@Composable
internal fun LVDragHandlePreviewLambda() {
    LVDragHandle("", {})
}

/*
 * Draws the flower loader in its dark-background style, with no other arguments.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Composable

@Composable
private fun darkBackgroundLoader() {
    LVFlowerLoader(style = LVFlowerLoaderStyle.DARK_BACKGROUND)
}

/*
 * Draws the flower loader in its light-background style, with no other arguments.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Composable

@Composable
private fun lightBackgroundLoader() {
    LVFlowerLoader(style = LVFlowerLoaderStyle.LIGHT_BACKGROUND)
}

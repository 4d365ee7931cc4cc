/*
 * Holds the fixed 32 dp square size of the flower loader animation.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.ui.unit.dp

internal object LVFlowerLoaderUtils {
    val size = 32.dp
}

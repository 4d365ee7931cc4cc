/*
 * Picks which set of dynamic properties the flower loader applies to its animation.
 */
package com.lanteren.android.daltetia.components.components

enum class LVFlowerLoaderStyle {
    LIGHT_BACKGROUND,
    DARK_BACKGROUND,
    BRAND
}

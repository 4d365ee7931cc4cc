/*
 * Defines exactly two color schemes, DEFAULT and INVERT, with no extra data.
 */
package com.lanteren.android.daltetia.ui.theme

enum class LVColorScheme {
    DEFAULT,
    INVERT,
}

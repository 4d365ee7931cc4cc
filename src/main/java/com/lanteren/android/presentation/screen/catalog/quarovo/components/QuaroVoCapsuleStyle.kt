/*
 * Lists the two visual states a capsule can take: selected or unselected.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

enum class QuaroVoCapsuleStyle {
    SELECTED,
    UNSELECTED,
}

/*
 * A two-value state telling whether a collapsible component is collapsed or expanded.
 */
package com.lanteren.android.presentation.compose.components

enum class CollapsingState {
    COLLAPSED, EXPANDED
}

/*
 * Two vertical direction values, top-to-bottom and bottom-to-top, with no other state or behavior.
 */
package com.lanteren.android.presentation.compose.components

enum class DismissVerticalDirection {
    TopToBottom,
    BottomToTop
}

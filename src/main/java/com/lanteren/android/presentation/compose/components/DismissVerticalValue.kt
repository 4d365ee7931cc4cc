/*
 * Three values: a default, plus one dismissed value for each vertical direction.
 */
package com.lanteren.android.presentation.compose.components

enum class DismissVerticalValue {
    Default,
    DismissedToBottom,
    DismissedToTop
}

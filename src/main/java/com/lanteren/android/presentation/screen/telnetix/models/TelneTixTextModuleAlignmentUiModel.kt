/*
 * Three horizontal alignment choices for a text module: center, right or left.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixTextModuleAlignmentUiModel {
    CENTER,
    RIGHT,
    LEFT
}

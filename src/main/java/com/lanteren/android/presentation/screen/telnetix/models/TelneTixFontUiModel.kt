/*
 * Lists the four font options as a closed set of constants.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixFontUiModel {
    DEFAULT,
    HANLEY_PRO,
    ANGLAISE_F,
    COND
}

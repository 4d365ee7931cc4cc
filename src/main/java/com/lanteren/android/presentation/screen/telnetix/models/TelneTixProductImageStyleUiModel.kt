/*
 * Two product image styles, REGULAR or MARIE_LOUISE, as a closed set.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixProductImageStyleUiModel {
    REGULAR,
    MARIE_LOUISE
}

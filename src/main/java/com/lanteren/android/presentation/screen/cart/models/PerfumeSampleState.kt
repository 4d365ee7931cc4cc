/*
 * Three display states for a perfume sample entry: normal, selected or disabled.
 */
package com.lanteren.android.presentation.screen.cart.models

enum class PerfumeSampleState {
    NORMAL, SELECTED, DISABLED
}

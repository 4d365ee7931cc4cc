/*
 * Gives three positions in a sequence: past, current and future.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class StateUiModel {
    PAST, CURRENT, FUTURE
}

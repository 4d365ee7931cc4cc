/*
 * Lists the four register steps in order.
 */
package com.lanteren.android.presentation.screen.authentication.register

enum class Step {
    STEP_ONE,
    STEP_TWO,
    STEP_THREE,
    STEP_FOUR
}

/*
 * Four form steps, ordered ONE to FOUR by declaration.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

enum class Step {
    ONE,
    TWO,
    THREE,
    FOUR,
}

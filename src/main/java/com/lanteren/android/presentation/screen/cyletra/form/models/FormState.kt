/*
 * Form phases, from editing through confirming to confirmed.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

enum class FormState {
    MODIFY,
    CONFIRM,
    CONFIRMED,
}

/*
 * Two appointment kinds, each carrying its string type identifier.
 */
package com.lanteren.android.presentation.screen.osa.models

enum class AppointmentTypeUiModel(val type: String) {
    DISTANT("distant"),
    IN_STORE("inStore")
}

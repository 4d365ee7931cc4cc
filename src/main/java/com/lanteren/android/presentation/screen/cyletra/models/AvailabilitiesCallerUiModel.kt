/*
 * Distinguishes two availability callers: APPOINTMENT and DISTANT_REPAIRS.
 */
package com.lanteren.android.presentation.screen.cyletra.models

enum class AvailabilitiesCallerUiModel {
    APPOINTMENT,
    DISTANT_REPAIRS
}

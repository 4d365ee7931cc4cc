/*
 * Defines the single screen state that the MeltaLin tracking UI can show.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.models

sealed interface MeltaLinTrackingUiModel {
    data object MeltaLinGeneralScreen : MeltaLinTrackingUiModel
}

/*
 * Handles a theme pick by playing a long-press haptic, storing the theme in selectedTheme, raising
 * the overlay flag and then launching QuaroVoThemesOverlayJob with onThemeSelected on the given
 * scope. Both flags are MutableState values owned by the caller, so composables reading them see
 * these writes.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThemeSelectionHandler(
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,

    private val selectedTheme: MutableState<QuaroVoThemeUiModel?>,
    private val showOverlay: MutableState<Boolean>,
    private val onThemeSelected: (QuaroVoThemeUiModel) -> Unit,
) : (QuaroVoThemeUiModel) -> Unit {
    override fun invoke(newTheme: QuaroVoThemeUiModel) {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)

        // The write is skipped for an equal theme, but the overlay and the job still run on a
        // repeated pick.
        if (selectedTheme.value != newTheme) {
            selectedTheme.value = newTheme
        }

        // Set before the job starts, so the overlay is visible while QuaroVoThemesOverlayJob
        // runs. The flag is never reset here.
        showOverlay.value = true
        // The returned Job is not kept, so each call starts a separate job.
        scope.launch(block = QuaroVoThemesOverlayJob(onThemeSelected))
    }
}

/*
 * Contract for the accessibility preferences screen: a view state and a one-shot save result to
 * observe, setters for three toggles, a system-contrast refresh and a save call.
 */
package com.lanteren.android.presentation.screen.options.accessibility

import com.lanteren.android.presentation.screen.options.accessibility.models.AccessibilityPreferencesViewState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface AccessibilityPreferencesViewModel {
    val saveResult: SharedFlow<Boolean>
    val viewState: StateFlow<AccessibilityPreferencesViewState>

    fun resetSystemContrast()
    fun setSimplifyNavigation(enabled: Boolean)
    fun setDisableAutoplay(enabled: Boolean)
    fun setEnhancedContrast(enabled: Boolean)
    fun saveValues()
}

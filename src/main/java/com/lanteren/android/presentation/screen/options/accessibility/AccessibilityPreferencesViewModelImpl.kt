/*
 * Keeps unsaved edits of three accessibility toggles and publishes them as one view state,
 * together with feature availability and the system contrast setting. The toggles start false and
 * take their stored values in init if loading succeeds; a missing key stays false. Each setter
 * writes its own state flow, and combine merges those flows with the feature flags derived from
 * systemContrastFlow. resetSystemContrast queries the system again so those flags can recompute.
 * saveValues takes a snapshot of the toggles and reports success or failure through saveResult.
 */
package com.lanteren.android.presentation.screen.options.accessibility

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityPreferencesUseCase
import com.lanteren.android.domain.usecase.account.accessibility.IsAccessibilitySystemContrastEnabledUseCase
import com.lanteren.android.domain.usecase.account.accessibility.SaveAccessibilityPreferencesUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.screen.options.accessibility.models.AccessibilityPreferencesFeatureFlags
import com.lanteren.android.presentation.screen.options.accessibility.models.AccessibilityPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.sync.Feature

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccessibilityPreferencesViewModelImpl @Inject constructor(
    application: Application,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    getPreferencesUseCase: GetAccessibilityPreferencesUseCase,
    private val isSystemContrastEnabledUseCase: IsAccessibilitySystemContrastEnabledUseCase,
    private val savePreferencesUseCase: SaveAccessibilityPreferencesUseCase
) : AndroidViewModel(application),
    AccessibilityPreferencesViewModel {

    /**
     * Read once at construction; after that it changes only through resetSystemContrast.
     */
    private val systemContrastFlow: MutableStateFlow<Boolean> = MutableStateFlow(isSystemContrastEnabledUseCase())
    /**
     * Feature availability is re-read every time system contrast changes; until first collection
     * the state holds default flags.
     */
    private val featureFlags = systemContrastFlow.map { systemContrast ->
        AccessibilityPreferencesFeatureFlags(
            isSimplifyNavigationEnabled = isFeatureAvailableUseCase.isAvailable(Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION),
            isDisableAutoplayEnabled = isFeatureAvailableUseCase.isAvailable(Feature.ACCESSIBILITY_DISABLE_AUTOPLAY),
            isEnhancedContrastEnabled = isFeatureAvailableUseCase.isAvailable(Feature.ACCESSIBILITY_ENHANCED_CONTRAST),
            isStatementEnabled = isFeatureAvailableUseCase.isAvailable(Feature.ACCESSIBILITY_STATEMENT),
            isContrastSystemEnabled = systemContrast
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        AccessibilityPreferencesFeatureFlags()
    )
    
    /**
     * These are local, unsaved values, filled from storage in init and written back only by
     * saveValues.
     */
    private val simplifyNavigationFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val disableAutoplayFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val enhancedContrastFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * With no replay and no buffer, an emission made while nothing collects is dropped, so a
     * screen that subscribes after saving never sees that result.
     */
    private val saveResultFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Lazily starts collecting at the first subscriber and keeps running for the life of
     * viewModelScope; until that subscriber arrives, the value is the default view state, not the
     * loaded toggles.
     */
    private val viewStateFlow: StateFlow<AccessibilityPreferencesViewState> =
        combine(simplifyNavigationFlow, disableAutoplayFlow, enhancedContrastFlow, featureFlags) { simplifyNavigation, disableAutoplay, enhancedContrast, flags ->
            AccessibilityPreferencesViewState(
                simplifiedNavigation = simplifyNavigation,
                disableAutoplay = disableAutoplay,
                enhancedContrast = enhancedContrast,
                featureFlags = flags
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            AccessibilityPreferencesViewState()
        )

    override val saveResult: SharedFlow<Boolean> = saveResultFlow
    override val viewState: StateFlow<AccessibilityPreferencesViewState> = viewStateFlow

    init {
        // Runs synchronously during construction; on failure nothing is assigned and every toggle
        // stays false. Example: a result holding only DISABLE_AUTOPLAY=true gives navigation
        // false, autoplay true and contrast false.
        getPreferencesUseCase(true).onSuccess { preferences ->
            simplifyNavigationFlow.value = preferences[AccessibilityPreferenceType.SIMPLIFY_NAVIGATION] ?: false
            disableAutoplayFlow.value = preferences[AccessibilityPreferenceType.DISABLE_AUTOPLAY] ?: false
            enhancedContrastFlow.value = preferences[AccessibilityPreferenceType.ENHANCED_CONTRAST] ?: false
        }
    }

    override fun resetSystemContrast() {
        // StateFlow ignores equal values, so the feature flags are recomputed only when the system
        // setting differs from the last stored one.
        systemContrastFlow.update { isSystemContrastEnabledUseCase() }
    }

    /**
     * Setting the current value again emits nothing, so repeated taps with the same value don't
     * rebuild the view state.
     */
    override fun setSimplifyNavigation(enabled: Boolean) {
        simplifyNavigationFlow.update { enabled }
    }

    override fun setDisableAutoplay(enabled: Boolean) {
        disableAutoplayFlow.update { enabled }
    }

    override fun setEnhancedContrast(enabled: Boolean) {
        enhancedContrastFlow.update { enabled }
    }

    override fun saveValues() {
        // Values are copied before the coroutine starts, so toggles changed during the save don't
        // affect it; with only navigation on, the map is SIMPLIFY_NAVIGATION=true,
        // DISABLE_AUTOPLAY=false, ENHANCED_CONTRAST=false.
        val map = mapOf(
            AccessibilityPreferenceType.SIMPLIFY_NAVIGATION to simplifyNavigationFlow.value,
            AccessibilityPreferenceType.DISABLE_AUTOPLAY to disableAutoplayFlow.value,
            AccessibilityPreferenceType.ENHANCED_CONTRAST to enhancedContrastFlow.value
        )
        viewModelScope.launch {
            // Emits true when the save Result succeeds and false otherwise; overlapping calls each
            // launch their own save and emit their own result.
            saveResultFlow.emit(savePreferencesUseCase(map).isSuccess)
        }
    }
}

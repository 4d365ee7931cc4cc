/*
 * Fetches the next page of a theme and appends its items to the matching entry in themes. It then
 * selects that theme and launches the theme vocalization pulse in a separate coroutine, so this
 * function does not wait the 1,500 ms. A failed fetch is only reported to the monitor action. Both
 * outcomes then fall through to the same reset steps.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import androidx.lifecycle.viewModelScope

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.quarovo.QuaroVoMonitoring
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.mapper.toQuaroVoThemeUiModel

import kotlinx.coroutines.launch

internal suspend fun QuaroVoViewModelImpl.updateCurrentThemeJob(
    l3Id: String,
    currentTheme: QuaroVoThemeUiModel,
    monitorAction: MonitorAction
) {
    isThemesLoading.value = true
    getThemeUseCase(l3Id, currentTheme.id, currentTheme.nextPage).fold(
        onSuccess = { themeDomainModel ->
            themes.value = themes.value.map { theme ->
                if (theme.id == themeDomainModel.id) {
                    // Old items are kept and the new page's items are added after them, while
                    // nextPage is taken from the loaded result.
                    theme.copy(
                        nextPage = themeDomainModel.nextPage,
                        items = theme.items + themeDomainModel.toQuaroVoThemeUiModel().items
                    )
                } else {
                    theme
                }
            }
            selectedTheme.value = themes.value.firstOrNull { it.id == themeDomainModel.id }
            viewModelScope.launch { triggerThemeVocalization() }
        },
        onFailure = {
            monitorAction.reportError(QuaroVoMonitoring.Error.OpenThematicPagesError(it))
        }
    )
    onStart()
    isLoading.value = false
    isThemesLoading.value = false
    monitorAction.clear()
}

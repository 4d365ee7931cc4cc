/*
 * Loads one page of a theme's products, appends it to the selected theme in memory and reports any
 * failure to the given monitor action.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.quarovo.QuaroVoMonitoring
import com.lanteren.android.presentation.screen.catalog.quarovo.models.mapper.toQuaroVoThemeUiModel

/**
 * Fetches additional products (next page) of current Theme to display, and updates current [selectedTheme].
 */
internal suspend fun QuaroVoViewModelImpl.loadMoreItems(
    categoryId: String,
    themeId: String,
    page: Int,
    monitorAction: MonitorAction,
) {
    getThemeUseCase.getQuaroVoTheme(
        category = categoryId,
        themeId = themeId,
        page = page,
    ).also {
        // Adds the fetched items after the existing ones, e.g. 20 shown plus 20 fetched gives 40;
        // with no selected theme the value stays null.
        it.getOrNull()
            ?.let { theme ->
                selectedTheme.value = selectedTheme.value
                    ?.copy(
                        nextPage = theme.nextPage,
                        items = selectedTheme.value?.items.orEmpty() + theme.toQuaroVoThemeUiModel().items,
                    )
            }
        it.exceptionOrNull()?.let { exception ->
            monitorAction.reportError(
                QuaroVoMonitoring.Error.OpenThematicPagesError(
                    exception,
                ),
            )
        }
        // Runs after both success and failure, so the monitor action is cleared after every
        // attempt.
        monitorAction.clear()
    }
}

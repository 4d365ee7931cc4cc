/*
 * Records whether the current filter key matches the plpId of any given category.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.runtime.MutableState

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState

import kotlinx.coroutines.CoroutineScope

internal class PLPScreenLambda5_1(
    private val hasCurrentFilter: MutableState<Boolean?>,
    private val filtersViewState: PLPFiltersViewState?,
    private val categories: List<CategoryL3UiModel>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This always writes a Boolean, so after one run hasCurrentFilter is no longer null; with
        // plpIds a and b, key c gives false.
        hasCurrentFilter.value = categories.map { it.plpId }
            .contains(filtersViewState?.currentFilterKey)
    }
}

/*
 * Copies the view state's initial filter key into selectedKey, but only when that key names one of
 * the given categories.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import androidx.compose.runtime.MutableState

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState

import kotlinx.coroutines.CoroutineScope

internal class PLPScreenLambda4_1(
    private val selectedKey: MutableState<String?>,
    private val filtersViewState: PLPFiltersViewState?,
    private val categories: List<CategoryL3UiModel>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null view state or key, or a key that matches no plpId, leaves selectedKey as it was;
        // with plpIds a and b, key b selects b.
        filtersViewState?.initialFilterKey?.let { initialFilterKey ->
            if (initialFilterKey in categories.map { it.plpId }) {
                selectedKey.value = filtersViewState.initialFilterKey
            }
        }
    }
}

/*
 * Combines the base listing view model with the filters feature and adds category selection.
 * currentCategoryId publishes the selected category, and selectCategory accepts a null id.
 * viewState and filtersViewState are restated from the parents with unchanged types.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.screen.plp.models.DisplayedPLPType
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersFeature
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import kotlinx.coroutines.flow.StateFlow

interface PLPCategoryViewModel :
    PLPViewModel,
    PLPFiltersFeature {
    override val viewState: StateFlow<PLPViewState>
    val currentCategoryId: StateFlow<String?>
    override val filtersViewState: StateFlow<PLPFiltersViewState>
    val initialKey: String
    val plpToDisplay: DisplayedPLPType
    val trackingPageName: String?

    fun selectCategory(categoryId: String?)
}

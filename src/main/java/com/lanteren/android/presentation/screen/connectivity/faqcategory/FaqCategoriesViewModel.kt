/*
 * Loads FAQ categories for a given category type on the view model's coroutine scope and hands
 * either the result or the failure to the attached view.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.connectivity.GetFaqCategoryListUseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FaqCategoriesViewModel @Inject constructor(
    private val getFaqCategoryListUseCase: GetFaqCategoryListUseCase,
    internal val tracker: AnalyticsTracker
) : LVViewModel<FaqCategoriesView>() {

    internal fun getFaqCategoryList(faqCategoryType: FaqCategoryType) {
        // Any Exception thrown by the use case goes to showError instead of the list. Both
        // callbacks use a safe call, so a null view receives nothing.
        viewModelScope.launch {
            try {
                val faqCategories = getFaqCategoryListUseCase.run(faqCategoryType)
                callView { it?.showFaqCategories(faqCategories) }
            } catch (exception: Exception) {
                callView { it?.showError(exception) }
            }
        }
    }
}

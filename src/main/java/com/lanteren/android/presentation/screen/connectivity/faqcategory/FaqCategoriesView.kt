/*
 * Screen contract that receives either the loaded FAQ category list or the failure.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

interface FaqCategoriesView {
    fun showFaqCategories(faqCategories: List<FaqCategory>)
    fun showError(throwable: Throwable)
}

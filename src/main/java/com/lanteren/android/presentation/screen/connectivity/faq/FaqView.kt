/*
 * Methods FaqActivity implements so the view model can show a list of FAQ items with its dispatch,
 * or report an error.
 */
package com.lanteren.android.presentation.screen.connectivity.faq

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

interface FaqView {

    fun showItems(inAppDispatch: InAppDispatch, items: List<FaqItem>)

    fun showError(error: Throwable)
}

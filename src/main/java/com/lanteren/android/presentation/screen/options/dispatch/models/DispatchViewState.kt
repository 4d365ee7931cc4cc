/*
 * Holds the dispatch screen's UI state. Only isLoading must be given; the other fields default to
 * null or to an empty list of area and flag pairs.
 */
package com.lanteren.android.presentation.screen.options.dispatch.models

import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

data class DispatchViewState(
    val isLoading: Boolean,
    val inAppDispatch: InAppDispatch? = null,
    val dispatchCountryList: List<Pair<DispatchArea, Boolean>> = emptyList(),
    val selectedCountry: InAppDispatch? = null,
)

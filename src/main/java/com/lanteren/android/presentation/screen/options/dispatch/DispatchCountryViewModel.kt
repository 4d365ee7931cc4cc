/*
 * Declares what the dispatch country screen works against: observable view state, an error flag
 * flow, a one-shot restart event, and actions to select a country and to toggle dispatches.
 */
package com.lanteren.android.presentation.screen.options.dispatch

import com.lanteren.android.presentation.screen.options.dispatch.models.DispatchViewState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DispatchCountryViewModel {
    val viewState: StateFlow<DispatchViewState>
    val getDisplayError: Flow<Boolean>
    val restartAppSingleEvent: SharedFlow<Unit>
    /**
     * A country is identified by an Int hash, not by an object.
     */
    fun selectCountry(countryHash: Int)
    fun onDispatchClick(dispatch: InAppDispatch)
    fun isDispatchSelected(dispatch: InAppDispatch): Boolean
    fun setDispatchSelected(dispatch: InAppDispatch, isSelected: Boolean)
}

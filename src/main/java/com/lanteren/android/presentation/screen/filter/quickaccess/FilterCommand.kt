/*
 * One injected instance shares the chosen list option per source, read-only outside this module,
 * plus refresh and result events.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class FilterCommand @Inject constructor() {

    /**
     * PLP and SEARCH start as null keys, present before any option is set.
     */
    internal val mutableOptions = MutableStateFlow<Map<QafSource, ProductListOptionUiModel?>>(
        mapOf(
            QafSource.PLP to null,
            QafSource.SEARCH to null
        )
    )

    val options: StateFlow<Map<QafSource, ProductListOptionUiModel?>>
        get() = mutableOptions

    /**
     * Neither event flow replays or buffers, so values emitted with no active collector are lost.
     */
    val refreshPLPEvent = MutableSharedFlow<FilterParams>()
    val plpResultEvent = MutableSharedFlow<Boolean>()
}

/*
 * Holds a listing page's optional title and its paged items. Both fields have defaults, so
 * PLPViewState() is valid and its items flow completes without emitting.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import androidx.paging.PagingData
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class PLPViewState(
    val pageTitle: String? = null,
    val items: Flow<PagingData<PLPItemUiModel>> = emptyFlow(),
)

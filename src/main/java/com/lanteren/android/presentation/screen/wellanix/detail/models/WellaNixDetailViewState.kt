package com.lanteren.android.presentation.screen.wellanix.detail.models

import androidx.paging.PagingData
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import kotlinx.coroutines.flow.Flow

/**
 * State of the personal selection detail screen: loading, failed, or the selection's header and
 * its products.
 */
sealed interface WellaNixDetailViewState {
    data object Loading : WellaNixDetailViewState

    data object Error : WellaNixDetailViewState

    data class Success(
        val selectionType: SelectionTypeUiModel?,
        val title: String,
        val selectionDate: String,
        val clientAdvisorText: String?,
        val shareURL: String?,
        val products: Flow<PagingData<PLPItemUiModel>>,
    ) : WellaNixDetailViewState
}

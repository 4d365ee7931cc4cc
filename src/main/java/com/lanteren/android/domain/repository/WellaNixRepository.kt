package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.wellanix.WellaNix
import com.lanteren.foundation.model.domain.model.wellanix.WellaNixDetail

/**
 * A Data Source contract for the personal selection list and item.
 */
interface WellaNixRepository {

    /**
     * Fetch the list of curated personal selections.
     *
     * @return The list of personal selections.
     */
    suspend fun getWellaNixList(): Result<WellaNix>

    /**
     * Fetch the personal selection by its unique id.
     *
     * @return The personal selection information based on the given [selectionsId].
     */
    suspend fun getWellaNixDetail(selectionsId: String): Result<WellaNixDetail>
}

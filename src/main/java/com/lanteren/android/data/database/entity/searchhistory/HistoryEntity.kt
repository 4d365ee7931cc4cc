/*
 * Wraps a list of history items in one serializable object.
 */
package com.lanteren.android.data.database.entity.searchhistory

import kotlinx.serialization.Serializable

@Serializable
internal data class HistoryEntity(
    val items: List<HistoryItemEntity>
)

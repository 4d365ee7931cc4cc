/*
 * Converts search-history rows between the stored entity and the domain model, in both directions.
 * A row with a sku becomes a product entry, and a row without one becomes a text search. When a
 * text search is written back, its sku, image and background are stored as null, so the null sku
 * is what tells the two kinds apart on the next read. Dates are stored with toString and read back
 * through parseLocalDateTimeLenient.
 */
package com.lanteren.android.data.database.entity.searchhistory.mapper

import com.lanteren.android.data.database.entity.searchhistory.HistoryItemEntity
import com.lanteren.android.data.database.entity.searchhistory.ProductBackgroundEntity
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.util.parseLocalDateTimeLenient

fun HistoryItemEntity.toHistoryItem(): HistoryItem =
    if (sku != null) {
        HistoryItem.HistoryProduct(
            sku = sku,
            label = label,
            image = image ?: "",
            background = when (background) {
                ProductBackgroundEntity.DEFAULT -> ProductBackground.DEFAULT
                ProductBackgroundEntity.FLOOR -> ProductBackground.FLOOR
                // Rows with no stored background, such as rows written from a text search, are
                // read as DEFAULT.
                null -> ProductBackground.DEFAULT
            },
            dateTime = parseLocalDateTimeLenient(dateTime),
        )
    } else {
        HistoryItem.HistoryTextResearch(label, parseLocalDateTimeLenient(dateTime))
    }

fun HistoryItem.toHistoryItemEntity(): HistoryItemEntity =
    when (this) {
        is HistoryItem.HistoryProduct ->
            HistoryItemEntity(
                sku = sku,
                label = label,
                image = image,
                background = when (background) {
                    ProductBackground.DEFAULT -> ProductBackgroundEntity.DEFAULT
                    ProductBackground.FLOOR -> ProductBackgroundEntity.FLOOR
                },
                dateTime = dateTime.toString(),
            )
        is HistoryItem.HistoryTextResearch -> HistoryItemEntity(
            sku = null,
            label = label,
            image = null,
            background = null,
            dateTime = dateTime.toString(),
        )
    }

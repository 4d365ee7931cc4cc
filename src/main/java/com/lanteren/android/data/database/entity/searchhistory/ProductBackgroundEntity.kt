/*
 * Gives the two background kinds a history item can record, serialized by constant name.
 */
package com.lanteren.android.data.database.entity.searchhistory

import kotlinx.serialization.Serializable

@Serializable
enum class ProductBackgroundEntity {
    DEFAULT,
    FLOOR
}

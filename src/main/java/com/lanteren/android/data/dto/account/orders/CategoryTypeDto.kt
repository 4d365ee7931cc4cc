/*
 * Two serializable category type values, read from their exact names TEXT and IMAGE.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
enum class CategoryTypeDto {
    TEXT,
    IMAGE,
}

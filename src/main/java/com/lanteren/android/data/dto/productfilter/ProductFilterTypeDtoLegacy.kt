/*
 * Lists the legacy filter kinds, each mapped by @SerialName to the lowercase name used in
 * serialized data.
 */
package com.lanteren.android.data.dto.productfilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductFilterTypeDtoLegacy {
    @SerialName("image")
    IMAGE,
    @SerialName("text")
    TEXT,
    @SerialName("size")
    SIZE,
    @SerialName("boolean")
    BOOLEAN,
    @SerialName("sort")
    SORT,
    @SerialName("range")
    RANGE
}

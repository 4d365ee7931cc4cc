/*
 * Maps catalog JSON into homme and femme categories, each listing subcategories that nest further
 * through their own contents. Every field is nullable and defaults to null.
 */
package com.lanteren.android.data.net.dto

import com.google.gson.annotations.SerializedName

data class CatalogDto(
    @field:SerializedName("homme") val homme: CategoryDto? = null,
    @field:SerializedName("femme") val femme: CategoryDto? = null
) {
    data class CategoryDto(
        @field:SerializedName("contents") val contents: List<SubCategoryDto>? = null,
        @field:SerializedName("label") val label: String? = null
    )

    /**
     * Recursive node: contents holds children of this same type, so nesting depth follows the
     * JSON.
     */
    data class SubCategoryDto(
        @field:SerializedName("contents") val contents: List<SubCategoryDto>? = null,
        @field:SerializedName("thumbnail") val thumbnail: String? = null,
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("label") val label: String? = null,
        @field:SerializedName("url") val url: String? = null
    )

}

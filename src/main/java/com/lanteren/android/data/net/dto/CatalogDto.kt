package com.lanteren.android.data.net.dto

import unnamed.bbz

/**
 * Every field defaults to null, so a response missing a gender section still parses; callers must
 * null-check homme and femme.
 */
data class CatalogDto(
    @field:bbz(a = "homme") val homme: CategoryDto? = null,
    @field:bbz(a = "femme") val femme: CategoryDto? = null
) {
    data class CategoryDto(
        @field:bbz(a = "contents") val contents: List<SubCategoryDto>? = null,
        @field:bbz(a = "label") val label: String? = null
    )

    /**
     * Recursive node: contents holds nested subcategories, so the tree depth is set by the
     * response, and a leaf has null contents.
     */
    data class SubCategoryDto(
        @field:bbz(a = "contents") val contents: List<SubCategoryDto>? = null,
        @field:bbz(a = "thumbnail") val thumbnail: String? = null,
        @field:bbz(a = "id") val id: String? = null,
        @field:bbz(a = "label") val label: String? = null,
        @field:bbz(a = "url") val url: String? = null
    )

}

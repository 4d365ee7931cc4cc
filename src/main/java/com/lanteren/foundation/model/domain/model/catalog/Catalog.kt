package com.lanteren.foundation.model.domain.model.catalog

import com.lanteren.foundation.model.domain.model.common.Asset

data class Catalog(
    val asset: Asset,
    val categoryList: List<CategoryL1>,
)

/**
 * Walks L1, then groups, then L2, then L3 in list order, so the earliest L3 match wins. The pair
 * is the L2 title then the L3 title. Returns null when no L3 has this plpId; the L2 plpId is never
 * checked.
 */
fun Catalog.findFirstTitlePairByPlpId(plpId: String): Pair<String, String>? {
    /**
     * flatMap builds every match before firstOrNull, so the whole tree is always scanned.
     */
    return categoryList.flatMap { categoryL1 ->
        categoryL1.groupList.flatMap { categoryL2Group ->
            categoryL2Group.categoryList.flatMap { categoryL2 ->
                // Search L3
                categoryL2.redirection.categoryList.filter { categoryL3 ->
                    // Keep categories with the specified plpId
                    categoryL3.plpId == plpId
                }.map { categoryL3 ->
                    Pair(categoryL2.title, categoryL3.title)
                }
            }
        }
    }.firstOrNull() // Return the first match or null if not found
}

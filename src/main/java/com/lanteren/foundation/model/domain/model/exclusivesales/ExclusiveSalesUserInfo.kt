/*
 * Wraps the category links; the list may be null, which is distinct from empty.
 */
package com.lanteren.foundation.model.domain.model.exclusivesales

data class ExclusiveSalesUserInfo(
    val categoryLinks: List<ExclusiveSalesCategoryLinks>?
)

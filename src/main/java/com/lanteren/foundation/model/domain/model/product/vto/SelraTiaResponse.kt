/*
 * Holds a title and the list of recommendations it heads.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class SelraTiaResponse(
    val title: String,
    val recommendations: List<Recommendation>
)

/*
 * Groups reinsurance entries by the page kind they belong to.
 */
package com.lanteren.foundation.model.domain.model.product

data class ReinsuranceSection(
    val reinsuranceList: HashMap<ReinsurancePageType, List<Reinsurance>>
)

/*
 * Wraps the ordered list of tabs that a product tabs section carries.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixProductTabsData(
    val tabs: List<TelneTixProductTabs>
)

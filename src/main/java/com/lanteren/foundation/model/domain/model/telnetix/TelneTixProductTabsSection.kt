/*
 * Defines a TelneTixSection variant whose key and type both default to null.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixProductTabsSection(
    val key: String? = null,
    val type: String? = null,
    val data: TelneTixProductTabsData
) : TelneTixSection()

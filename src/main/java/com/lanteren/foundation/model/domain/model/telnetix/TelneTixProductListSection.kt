/*
 * Defines a TelneTixSection variant whose key is required and whose type defaults to null.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixProductListSection(
    val key: String,
    val type: String? = null,
    val data: TelneTixProductListData
) : TelneTixSection()

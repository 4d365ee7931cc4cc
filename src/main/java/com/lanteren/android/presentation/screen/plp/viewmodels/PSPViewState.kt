/*
 * Both fields default to null, so a fresh state has no query and no known count.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

data class PSPViewState(
    val currentQuery: String? = null,
    val totalCount: Int? = null,
)

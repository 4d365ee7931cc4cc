/*
 * Holds one selection's full detail, with its store, asset list and product list; only title is
 * nullable.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class WellaNixDetail(
    val id: String,
    val title: String?,
    val selectionType: SelectionType,
    val creationDate: String,
    val clientAdvisorText: String,
    val shareURL: String,
    val store: SelectionStore,
    val assets: List<SelectionAsset>,
    val products: List<SelectionProduct>,
)

/*
 * Describes a titled text block with optional images. Its variations are further Reinsurance
 * values, so entries can nest as a tree.
 */
package com.lanteren.foundation.model.domain.model.product

data class Reinsurance(
    val identifier: String,
    val title: String,
    val subtitle: String?,
    val text: String,
    val images: List<String>? = null,
    val variations: List<Reinsurance>? = null,
    val variationId: String? = null,
)

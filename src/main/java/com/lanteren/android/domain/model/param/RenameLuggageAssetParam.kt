/*
 * Pairs an asset id with a name; the data class supplies equals and copy.
 */
package com.lanteren.android.domain.model.param

data class RenameLuggageAssetParam(
    val assetId: String,
    val name: String
)

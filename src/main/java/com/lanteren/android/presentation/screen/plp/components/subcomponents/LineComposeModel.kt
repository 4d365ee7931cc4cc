package com.lanteren.android.presentation.screen.plp.components.subcomponents

/**
 * One list row: either a brand content block or one or two products, each referenced by index.
 */
internal sealed interface LineComposeModel {

    data class BrandContentLineComposeModel(
        val headerIndex: Int,
    ) : LineComposeModel

    data class ProductLineComposeModel(
        val productIndices: Pair<Int, Int?>,
    ) : LineComposeModel
}

/*
 * Models raw recognition outcomes as a sealed hierarchy, so a when over it can cover all four
 * outcomes; each outcome carries a resultPercent, and Scenarios bundles six partial scenarios.
 */
package com.lanteren.android.domain.model

sealed class ProductRecognitionRawResult {
    data class NeedRefine(
        val scenarios: Scenarios,
        val resultPercent: Float
    ) : ProductRecognitionRawResult()

    data class PerfectMatch(
        val product: String,
        val resultPercent: Float
    ) : ProductRecognitionRawResult()

    data class Story(
        val id: String,
        val resultPercent: Float
    ) : ProductRecognitionRawResult()

    /**
     * Plain class, not data: equality is by reference and there is no copy.
     */
    class NoMatch(
        val resultPercent: Float
    ) : ProductRecognitionRawResult()

    data class Scenarios(
        val MTC: ProductRecognitionResult.Scenario.Partial,
        val MCT: ProductRecognitionResult.Scenario.Partial,
        val TMC: ProductRecognitionResult.Scenario.Partial,
        val TCM: ProductRecognitionResult.Scenario.Partial,
        val CMT: ProductRecognitionResult.Scenario.Partial,
        val CTM: ProductRecognitionResult.Scenario.Partial,
    ) {
        /**
         * Lists all six in declaration order, MTC first, CTM last.
         */
        fun all() = listOf(MTC, MCT, TMC, TCM, CMT, CTM)
    }
}

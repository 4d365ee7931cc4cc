/*
 * Models the possible outcomes of a product recognition as a sealed hierarchy, each case carrying
 * its resultPercent, so callers can branch on it exhaustively with when.
 */
package com.lanteren.android.domain.model

import com.lanteren.android.webservices.data.Product
import java.io.File

sealed class ProductRecognitionResult {

    data class PerfectMatch(val product: Product, val resultPercent: Float) : ProductRecognitionResult()

    data class Story(val id: String, val resultPercent: Float) : ProductRecognitionResult()
    class StoryNotAvailable(val resultPercent: Float) : ProductRecognitionResult()

    data class NeedRefine(val scenarios: Scenarios, val resultPercent: Float) : ProductRecognitionResult()
    data class NoMatch(val file: File, val products: List<Product> = emptyList(), val resultPercent: Float) : ProductRecognitionResult()

    /**
     * A Scenario pairs a list of ids with one of six orderings of the letters M, T and C; only
     * Complete also carries the matched products.
     */
    sealed class Scenario(val ids: List<String>, val order: Order) {
        enum class  Order {
            MTC, MCT, TMC, TCM, CMT, CTM
        }

        class Complete(ids: List<String>, order: Order, val products: List<Product>) : Scenario(ids, order)
        class Partial(ids: List<String>, order: Order) : Scenario(ids, order)

    }

    data class Scenarios (
        val MTC: Scenario.Complete,
        val MCT: Scenario.Partial,
        val TMC: Scenario.Partial,
        val TCM: Scenario.Partial,
        val CMT: Scenario.Partial,
        val CTM: Scenario.Partial
    ) {
        /**
         * Returns all six scenarios in a fixed order, with the Complete one first and the five
         * Partial ones after it.
         */
        fun all():List<Scenario> {
            return listOf(MTC, MCT, TMC, TCM, CMT, CTM)
        }
    }
}

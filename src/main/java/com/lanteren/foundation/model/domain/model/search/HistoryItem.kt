package com.lanteren.foundation.model.domain.model.search

import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import java.time.LocalDateTime

/**
 * Previous user search.
 *
 * @param label terms searched by user.
 * @param dateTime Search date and time.
 */
sealed class HistoryItem {
    /**
     * Shared by both subtypes, so history code can read label and time without checking the
     * subtype.
     */
    abstract val label: String
    /**
     * Null when the item was built without a search time, which is the default for both subtypes.
     */
    abstract val dateTime: LocalDateTime?

    /**
     * Historic [Product].
     *
     * @param sku [Product] sku.
     * @param label from the search.
     * @param image url of the product.
     * @param background of the product.
     */
    data class HistoryProduct(
        val sku: SkuId,
        override val label: String,
        val image: String,
        val background: ProductBackground,
        override val dateTime: LocalDateTime? = null
    ): HistoryItem() {
        // Copies every field but dateTime; a field added to HistoryProduct must be added here too,
        // or it falls back to its default.
        companion object {
            /**
             * Return a [HistoryProduct] with the given [dateTime].
             *
             * @param historyProduct from which original [HistoryProduct] is from.
             * @param dateTime Search date and time.
             *
             * @return [HistoryProduct] with its [HistoryProduct.dateTime].
             */
            fun withDateTime(historyProduct: HistoryProduct, dateTime: LocalDateTime?) : HistoryProduct {
                // Same result as historyProduct.copy(dateTime = dateTime), spelled out field by
                // field.
                return HistoryProduct(
                    sku = historyProduct.sku,
                    label = historyProduct.label,
                    image = historyProduct.image,
                    background = historyProduct.background,
                    dateTime = dateTime
                )
            }
        }
    }

    /**
     * Historic text search.
     *
     * @param label terms searched by the user.
     */
    data class HistoryTextResearch(
        override val label: String,
        override val dateTime: LocalDateTime? = null
    ): HistoryItem() {
        /**
         * Same copy rule as HistoryProduct.withDateTime: only label is carried over, so any new
         * field must be added here.
         */
        companion object {
            /**
             * Return a [HistoryTextResearch] with the given [dateTime].
             *
             * @param historyTextResearch from which original [HistoryTextResearch] is from.
             * @param dateTime Search date and time.
             *
             * @return [HistoryTextResearch] with its [HistoryTextResearch.dateTime].
             */
            fun withDateTime(historyTextResearch: HistoryTextResearch, dateTime: LocalDateTime?) : HistoryTextResearch {
                // A null dateTime clears any time the original item held.
                return HistoryTextResearch(
                    label = historyTextResearch.label,
                    dateTime = dateTime
                )
            }
        }
    }
}

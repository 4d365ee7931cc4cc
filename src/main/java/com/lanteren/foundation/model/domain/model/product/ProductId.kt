/*
 * Serializable inline wrapper around a product id string, with a shared EMPTY instance.
 */
package com.lanteren.foundation.model.domain.model.product

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ProductId(val id: String) {
    companion object {
        /**
         * Value classes compare by their id, so EMPTY equals any ProductId built from an empty
         * string.
         */
        val EMPTY: ProductId = ProductId("")
    }
}

/*
 * Serializable inline wrapper for a SKU string; toString returns the raw id with no wrapper text.
 */
package com.lanteren.foundation.model.domain.model.product

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class SkuId(val id: String) {
    companion object {
        val EMPTY = SkuId("")
        /**
         * Maps null to EMPTY, so callers always get a non-null SkuId.
         */
        fun orEmpty(value: SkuId?): SkuId {
            return value ?: EMPTY
        }
    }

    override fun toString(): String {
        return this.id
    }
}

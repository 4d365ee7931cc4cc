/*
 * Wraps a care service transaction identifier as an inline, serializable string.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class CareServiceTransactionId(
    public val value: String,
) {
    /**
     * Returns the bare string, so string templates show the identifier without a wrapper.
     */
    override fun toString(): String = value

    public companion object {
        public val EMPTY: CareServiceTransactionId = CareServiceTransactionId("")
    }
}

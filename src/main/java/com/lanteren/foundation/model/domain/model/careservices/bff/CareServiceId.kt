package com.lanteren.foundation.model.domain.model.careservices.bff

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class CareServiceId(
    public val value: String,
) {
    override fun toString(): String = value

    public companion object {
        public val EMPTY: CareServiceId = CareServiceId("")

        public fun create(id: String): CareServiceId = CareServiceId(id)
    }
}

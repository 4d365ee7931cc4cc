/*
 * Identifies a customization by a string id together with the kind of identifier it is, and
 * equality depends on both parts.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import kotlinx.serialization.Serializable

/**
 * Without a custom serializer, the type property is encoded by its enum constant name, not by its
 * value string.
 */
@Serializable
class CustomizationId(
    val id: String,
    val type: CustomizationIdType
) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomizationId) return false
        if (this.id != other.id) return false
        if (this.type != other.type) return false
        return true
    }

    override fun toString(): String {
        return "CustomizationId(" +
                "id=$id, " +
                "type=$type"+
                ")"
    }
}

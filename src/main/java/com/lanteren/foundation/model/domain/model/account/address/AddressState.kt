/*
 * Pairs a state code with its name. kotlinx.serialization handles encoding through the annotation,
 * and equals and hashCode compare both strings, code first.
 */
package com.lanteren.foundation.model.domain.model.account.address

import kotlinx.serialization.Serializable

@Serializable
class AddressState(
    val code: String,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressState) return false
        if (code != other.code) return false
        if (name != other.name) return false
        return true
    }
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
    override fun toString(): String {
        return "AddressState(code=$code, name=$name)"
    }
}

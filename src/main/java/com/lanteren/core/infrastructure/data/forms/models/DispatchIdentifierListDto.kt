/*
 * Serializable wrapper around a list of dispatch identifier strings whose equality, hash and text
 * form all delegate to that list.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
internal class DispatchIdentifierListDto(val dispatchIdentifierList: List<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DispatchIdentifierListDto) return false

        // Order and duplicates count: listOf("a", "b") is not equal to listOf("b", "a").
        return dispatchIdentifierList == other.dispatchIdentifierList
    }

    override fun hashCode(): Int {
        return dispatchIdentifierList.hashCode()
    }

    override fun toString(): String {
        return "DispatchIdentifierListDto(dispatchIdentifierList=$dispatchIdentifierList)"
    }
}

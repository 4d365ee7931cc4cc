/*
 * Packages a text query, a filters string and an optional sort id into a request value whose
 * equals, hashCode and toString span all four properties.
 */
package com.lanteren.android.presentation.screen.filter.model

import java.util.UUID

class SearchParams(
        val query: String = "",
        val filters: String = "",
        val sortId: String? = null,
        val requestHash: UUID = UUID.randomUUID()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchParams) return false

        if (query != other.query) return false
        if (filters != other.filters) return false
        if (sortId != other.sortId) return false
        // Including requestHash makes each default-constructed instance unequal to any other, even
        // with identical query, filters and sort, because every one gets its own random UUID.
        return requestHash == other.requestHash
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + (sortId?.hashCode() ?: 0)
        result = 31 * result + requestHash.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchParams(query=$query, filters=$filters, sortId=$sortId, requestHash=$requestHash)"
    }
}

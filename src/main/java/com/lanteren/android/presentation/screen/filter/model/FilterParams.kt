/*
 * Carries the inputs of one filter request with value semantics over its five properties, which
 * equals, hashCode and toString each cover in the same order.
 */
package com.lanteren.android.presentation.screen.filter.model

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import java.util.UUID

class FilterParams(
        val filterKey: String,
        val sortId: String? = null,
        val source: QafSource? = null,
        val requestHash: UUID = UUID.randomUUID(),
        val filterType: FilterType? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterParams) return false

        if (filterKey != other.filterKey) return false
        if (sortId != other.sortId) return false
        if (source != other.source) return false
        // Comparing requestHash means two params with identical filters still differ unless they
        // share the UUID, and the default draws a fresh random one per instance.
        if (requestHash != other.requestHash) return false
        return filterType == other.filterType
    }

    override fun hashCode(): Int {
        var result = filterKey.hashCode()
        // Null properties contribute 0, so a missing sortId still hashes deterministically.
        result = 31 * result + (sortId?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + requestHash.hashCode()
        result = 31 * result + (filterType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterParams(filterKey=$filterKey, sortId=$sortId, source=$source, requestHash=$requestHash, filterType=$filterType)"
    }
}

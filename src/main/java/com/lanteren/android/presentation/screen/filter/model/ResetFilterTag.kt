/*
 * Names one filter or sort entry by display name and id, with value equality over those and the
 * isSort flag.
 */
package com.lanteren.android.presentation.screen.filter.model

class ResetFilterTag(
        val filterName: String,
        val filterId: String,
        val isSort: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetFilterTag) return false

        if (filterName != other.filterName) return false
        if (filterId != other.filterId) return false
        // A filter and a sort sharing name and id still differ through isSort.
        return isSort == other.isSort
    }

    override fun hashCode(): Int {
        var result = filterName.hashCode()
        // All properties are non-null, so no null fallback is needed.
        result = 31 * result + filterId.hashCode()
        result = 31 * result + isSort.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResetFilterTag(filterName=$filterName, filterId=$filterId, isSort=$isSort)"
    }
}

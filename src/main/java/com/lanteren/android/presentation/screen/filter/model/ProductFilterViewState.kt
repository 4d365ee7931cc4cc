/*
 * Describes the product filter screen as one immutable snapshot: loading and error flags, the
 * option list, a product count and the identifiers of the current query, category, last filter and
 * sort. The constructor defaults give a not-loading, error-free state with every value absent.
 * equals and hashCode cover the same nine properties, so equal snapshots always hash alike.
 */
package com.lanteren.android.presentation.screen.filter.model

import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel

class ProductFilterViewState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val optionList: ProductListOptionUiModel? = null,
        val productCount: Int? = null,
        val rmsCode: String? = null,
        val searchQuery: String? = null,
        val categoryFilterId: String? = null,
        val lastFilterId: String? = null,
        val sortId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFilterViewState) return false

        if (isLoading != other.isLoading) return false
        if (isError != other.isError) return false
        // optionList is compared through its own equals, so the state's equality is only as
        // fine-grained as that of ProductListOptionUiModel.
        if (optionList != other.optionList) return false
        if (productCount != other.productCount) return false
        if (rmsCode != other.rmsCode) return false
        if (searchQuery != other.searchQuery) return false
        if (categoryFilterId != other.categoryFilterId) return false
        if (lastFilterId != other.lastFilterId) return false
        return sortId == other.sortId
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + isError.hashCode()
        // Each nullable property adds 0 when null, and the 31 multiplier keeps the result
        // order-dependent, so swapping values such as rmsCode and searchQuery usually changes the
        // hash.
        result = 31 * result + (optionList?.hashCode() ?: 0)
        result = 31 * result + (productCount?.hashCode() ?: 0)
        result = 31 * result + (rmsCode?.hashCode() ?: 0)
        result = 31 * result + (searchQuery?.hashCode() ?: 0)
        result = 31 * result + (categoryFilterId?.hashCode() ?: 0)
        result = 31 * result + (lastFilterId?.hashCode() ?: 0)
        result = 31 * result + (sortId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductFilterViewState(isLoading=$isLoading, isError=$isError, optionList=$optionList, productCount=$productCount, rmsCode=$rmsCode, searchQuery=$searchQuery, categoryFilterId=$categoryFilterId, lastFilterId=$lastFilterId, sortId=$sortId)"
    }
}

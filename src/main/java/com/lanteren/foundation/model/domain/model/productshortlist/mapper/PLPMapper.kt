/*
 * Flattens a sectioned product list into one page of listing items, where each section adds an
 * optional brand header followed by its products converted to listing products. The header is kept
 * only when no simple or boolean filter is selected, and hasSelectedFilters decides that from the
 * list's own filter options. The price-display flag is passed to every product conversion, and the
 * pagination fields are copied straight from the product list.
 */
package com.lanteren.foundation.model.domain.model.productshortlist.mapper

import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterDataType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilters
import com.lanteren.foundation.model.domain.model.productshortlist.ProductList
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

/**
 * Only Simple category data is checked, so other filter data types never count as selected.
 */
fun ProductFilters.hasSelectedFilters(): Boolean {
    val simpleFiltersSelected = categoryList.any { category ->
        when (val data = category.data) {
            is ProductFilterDataType.Simple -> data.values.any { it.isSelected }
            else -> false
        }
    }

    val booleanFiltersSelected = booleanList.any { it.isSelected }

    return simpleFiltersSelected || booleanFiltersSelected
}

/**
 * isVATIncluded is true only when a price exists and prices are shown, and try-on needs a non-null
 * try-on type.
 */
fun ProductShort.toPlpProduct(shouldDisplayPrice: Boolean): PLPItem.Product =
    PLPItem.Product(
        id = id,
        name = name,
        sku = sku,
        category = category,
        type = type,
        mainAsset = mainAsset,
        assetList = assetList,
        colorVariationList = colorVariationList,
        color = color,
        tags = tags,
        price = price,
        isVATIncluded = price != null && shouldDisplayPrice,
        background = background,
        launchDate = launchDate,
        isArAvailable = showARModel,
        isTryOnAvailable = virtualTryOn?.type != null,
        isPersonalizationAvailable = isPersonalizationAvailable,
    )

/**
 * For example, sections [editorial plus 3 products, 2 products] give 6 items with no filter
 * selected and 5 when a filter is selected.
 */
fun ProductList.toPlpPagination(currentPage: Int, shouldDisplayPrice: Boolean = true): PLPPagination {
    val itemList = sectionList.flatMap { section ->
        val hasActiveFilters = optionList.filters?.hasSelectedFilters() ?: false

        buildList {

            section.editorial?.let { editorial ->

                if (!hasActiveFilters)
                    add(
                        PLPItem.BrandContentHeader(
                            asset = editorial.asset,
                            sku = editorial.sku,
                        )
                    )
            }

            addAll(
                section.productList.map {
                    it.toPlpProduct(shouldDisplayPrice)
                },
            )
        }
    }

    return PLPPagination(
        items = itemList,
        optionList = optionList,
        totalCount = totalProducts,
        headerName = name,
        currentPage = currentPage,
        nextPage = nextPage,
    )
}

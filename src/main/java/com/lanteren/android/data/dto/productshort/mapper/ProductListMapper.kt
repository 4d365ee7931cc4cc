/*
 * Converts a product list response DTO into the domain ProductList, copying scalar fields and
 * rebuilding each nested collection in its original order. toProductList walks the sections, turns
 * an optional editorial into SectionEditorial, hands every product to toProductShort with the
 * caller's wishlist lookup, and passes the sort and filter options to the private to() converter.
 * That converter maps sorts and boolean filters one to one and picks each filter category's data
 * form from the DTO's subtype. No state is kept between calls.
 */
package com.lanteren.android.data.dto.productshort.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.productshort.ProductListDto
import com.lanteren.android.data.dto.productshort.ProductListOptionDto
import com.lanteren.android.data.dto.productshort.ProductFilterDataTypeDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.ProductBooleanFilter
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterDataType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterValue
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilters
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategory
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategoryType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductList
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListSection
import com.lanteren.foundation.model.domain.model.productshortlist.ProductSort
import com.lanteren.foundation.model.domain.model.productshortlist.RangeType
import com.lanteren.foundation.model.domain.model.productshortlist.SectionEditorial
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId

/**
 * getWishlistItemId runs once per product, section by section and product by product, because
 * toProductShort calls it once for each product it maps; id, name, totalProducts and nextPage are
 * copied unchanged, so totalProducts is not recomputed from the mapped sections.
 */
internal fun ProductListDto.toProductList(
    getWishlistItemId: (id: SkuId) -> WishlistItemId?,
): ProductList {
    // A section with an empty product list is kept rather than dropped, and an empty sectionList
    // yields an empty list.
    return ProductList(
        id = this.id,
        name = this.name,
        sectionList = this.sectionList.map { section ->
            ProductListSection(
                editorial = section.editorial?.let {
                    // Built only when the DTO carries an editorial, otherwise the section's
                    // editorial is null; the SKU stays null when absent, as SectionEditorialDto
                    // defaults it.
                    SectionEditorial(
                        asset = it.asset.toAsset(),
                        sku = it.sku,
                    )
                },
                productList = section.productList.map { product ->
                    product.toProductShort(getWishlistItemId)
                },
            )
        },
        totalProducts = this.totalProducts,
        optionList = this.optionList.to(),
        nextPage = this.nextPage,
    )
}

/**
 * A null filters block stays null rather than becoming an empty ProductFilters, so "no filters
 * offered" remains distinct from "no categories".
 */
private fun ProductListOptionDto.to(): ProductListOption {
    // Sort flags are passed as received: nothing here checks that exactly one sort is selected or
    // that a selected sort is enabled.
    return ProductListOption(
        sortList = this.sortList.map { sort ->
            ProductSort(
                id = sort.id,
                title = sort.title,
                isSelected = sort.isSelected,
                isEnabled = sort.isEnabled,
            )
        },
        filters = this.filters?.let {
            // Each category's type string is uppercased and matched with the enum's valueOf, so
            // "abc" must match a constant named ABC exactly; a string with no matching constant
            // throws IllegalArgumentException, which aborts the whole toProductList call instead
            // of skipping that category. The data form below is chosen from the DTO subtype, not
            // from this type string. Boolean filters are mapped one to one in order.
            ProductFilters(
                currentFiltersId = it.currentFiltersId,
                categoryList = it.categoryList.map{ category ->
                    ProductFiltersCategory(
                        id = category.id,
                        title = category.title,
                        type = ProductFiltersCategoryType.valueOf(category.type.uppercase()),
                        data = when (val data = category.data) {
                            is ProductFilterDataTypeDto.Range -> {
                                // totalRange is required while selectedRange is optional, so a
                                // null selection is kept as null; each bound goes through toInt(),
                                // and stepValue and unit pass through untouched.
                                ProductFilterDataType.Range(
                                    totalRange = RangeType(
                                        minimum = data.totalRange.minimum.toInt(),
                                        maximum = data.totalRange.maximum.toInt(),
                                    ),
                                    selectedRange = data.selectedRange?.let { range ->
                                        RangeType(
                                            minimum = range.minimum.toInt(),
                                            maximum = range.maximum.toInt(),
                                        )
                                    },
                                    stepValue = data.stepValue,
                                    unit = data.unit,
                                )
                            }

                            is ProductFilterDataTypeDto.Simple -> {
                                // Value flags are renamed from selected and enabled to isSelected
                                // and isEnabled; a value without an image gets a null image, and
                                // the filter ids and multiSelect pass through unchanged.
                                ProductFilterDataType.Simple(
                                    values = data.values.map { value ->
                                        ProductFilterValue(
                                            id = value.id,
                                            title = value.title,
                                            image = value.image?.toAssetImage(),
                                            toggleFiltersId = value.toggleFiltersId,
                                            isSelected = value.selected,
                                            isEnabled = value.enabled,
                                            subCategoryTitle = value.subCategoryTitle,
                                        )
                                    },
                                    multiSelect = data.multiSelect,
                                    clearAllFiltersId = data.clearAllFiltersId,
                                )
                            }

                            // The unknown DTO form is a single object, matched by equality rather
                            // than an is check, and maps to the domain Unknown; because this when
                            // has no else branch, a new DTO subtype stops compilation here until
                            // it is handled.
                            ProductFilterDataTypeDto.UnknownProductFilterDataTypeDto -> ProductFilterDataType.Unknown
                        },
                    )
                },
                booleanList = it.booleanList.map { booleanFilter ->
                    ProductBooleanFilter(
                        id = booleanFilter.id,
                        title = booleanFilter.title,
                        toggleFiltersId = booleanFilter.toggleFiltersId,
                        isSelected = booleanFilter.isSelected,
                        isEnabled = booleanFilter.isEnabled,
                    )
                },
            )
        },
    )
}

/*
 * Converts the domain product-list options, the sort choices and the filters, into their UI
 * counterparts field by field. Filters are nested. Each category carries a type tag and a data
 * payload, and the payload's shape (simple values, a numeric range, or unknown) is chosen per
 * subtype. Boolean toggles sit beside the categories. Filter ids such as currentFiltersId,
 * toggleFiltersId and clearAllFiltersId are passed through as they are.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.RangeTypeUiModel
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterDataType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategoryType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption

/**
 * Copies the domain sort and filter options into UI models one to one, keeping list order. A null
 * filters object gives null filters, while the sort list is always mapped.
 */
fun ProductListOption.toProductListOptionUiModel(): ProductListOptionUiModel {
    return ProductListOptionUiModel(
        sortList = sortList.map { itemSort ->
            ProductSortUiModel(
                id = itemSort.id,
                title = itemSort.title,
                isSelected = itemSort.isSelected,
                isEnabled = itemSort.isEnabled
            )
        },
        filters = filters?.let { itemFilters ->
            ProductFiltersUiModel(
                currentFiltersId = itemFilters.currentFiltersId,
                categoryList = itemFilters.categoryList.map { itemFiltersCategory ->
                    ProductFiltersCategoryUiModel(
                        id = itemFiltersCategory.id,
                        title = itemFiltersCategory.title,
                        type = when (itemFiltersCategory.type) {
                            // The type tag is mapped on its own and is not compared with the data
                            // subtype below, so the UI gets whatever pairing the domain sent. The
                            // when has no else, so a new enum value will not compile until it is
                            // mapped.
                            ProductFiltersCategoryType.SIMPLE -> ProductFiltersCategoryTypeUiModel.SIMPLE
                            ProductFiltersCategoryType.RANGE -> ProductFiltersCategoryTypeUiModel.RANGE
                        },
                        data = when (val filterDataTypeModel =
                            itemFiltersCategory.data) {
                            is ProductFilterDataType.Simple -> {
                                // Each value keeps its own toggleFiltersId, selection and enabled
                                // flags, and its subcategory title. An image is mapped only when
                                // present, so values without one get a null image.
                                ProductFilterDataTypeUiModel.Simple(
                                    values = filterDataTypeModel.values.map { itemValues ->
                                        ProductFilterValueUiModel(
                                            id = itemValues.id,
                                            title = itemValues.title,
                                            image = itemValues.image?.toAssetImageUiModel(),
                                            toggleFiltersId = itemValues.toggleFiltersId,
                                            isSelected = itemValues.isSelected,
                                            isEnabled = itemValues.isEnabled,
                                            subCategoryTitle = itemValues.subCategoryTitle
                                        )
                                    },
                                    multiSelect = filterDataTypeModel.multiSelect,
                                    clearAllFiltersId = filterDataTypeModel.clearAllFiltersId
                                )
                            }

                            is ProductFilterDataType.Range -> {
                                // totalRange is always built for Range data, while selectedRange
                                // stays null when the domain has none. stepValue and unit are
                                // copied without any checks against the bounds.
                                ProductFilterDataTypeUiModel.Range(
                                    totalRange = itemFiltersCategory.let {
                                        // The bounds are taken from the Range data, not from the
                                        // category the let runs on. For example, a domain total
                                        // range of 0 to 500 becomes minimum 0 and maximum 500.
                                        RangeTypeUiModel(
                                            minimum = filterDataTypeModel.totalRange.minimum,
                                            maximum = filterDataTypeModel.totalRange.maximum
                                        )
                                    },
                                    selectedRange = filterDataTypeModel.selectedRange?.let {
                                        // A missing selected range stays null; it is not replaced
                                        // by the total range.
                                        RangeTypeUiModel(
                                            minimum = it.minimum,
                                            maximum = it.maximum
                                        )
                                    },
                                    stepValue = filterDataTypeModel.stepValue,
                                    unit = filterDataTypeModel.unit
                                )
                            }

                            // Unknown is matched by equality rather than with is and maps to the
                            // single UI Unknown. With no else, these three branches must cover
                            // every data subtype.
                            ProductFilterDataType.Unknown -> {
                                ProductFilterDataTypeUiModel.Unknown
                            }
                        }
                    )
                },
                booleanList = itemFilters.booleanList.map { itemBooleanFilters ->
                    ProductBooleanFilterUiModel(
                        id = itemBooleanFilters.id,
                        title = itemBooleanFilters.title,
                        toggleFiltersId = itemBooleanFilters.toggleFiltersId,
                        isSelected = itemBooleanFilters.isSelected,
                        isEnabled = itemBooleanFilters.isEnabled
                    )
                }
            )
        }
    )
}

/*
 * Carries SKU ids and chapters as two separate mutable ArrayLists.
 */
package com.lanteren.android.domain.model.param

data class FindMultipleSkuParam(val skuIds: ArrayList<String>, val chapters: ArrayList<String>)

/*
 * Flattens all lists in reinsuranceList's values into one; lists of 2 and 3 give 5.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.product.Reinsurance

import kotlin.Result

internal suspend fun CatalogRepositoryImpl.getReinsurance(): Result<List<Reinsurance>> =
    getReinsurance().map { it.reinsuranceList.values.flatten() }

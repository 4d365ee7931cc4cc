/*
 * Unwraps the quaroVoThemes list from a successful result; Result.map leaves a failure as it is.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme

import kotlin.Result

internal suspend fun CatalogRepositoryImpl.getQuaroVoThemes(category: String): Result<List<QuaroVoTheme>> =
    getQuaroVoThemes(category).map { it.quaroVoThemes }

/*
 * Forwards theme id, category and index unchanged; a successful Result may hold null when no theme
 * comes back.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme

import kotlin.Result

internal suspend fun CatalogRepositoryImpl.getQuaroVoTheme(
    themeId: String,
    category: String,
    index: Int
): Result<QuaroVoTheme?> =
    getQuaroVoTheme(themeId, category, index)

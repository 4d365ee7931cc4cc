/*
 * Passes app config and catalog id unchanged to the size guide lookup and returns its Result as
 * is.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.sizeguide.SizeGuide

import kotlin.Result

internal suspend fun CatalogRepositoryImpl.getSizeGuide(
    appConfig: AppConfig,
    catalogId: String
): Result<SizeGuide> = getSizeGuide(appConfig, catalogId)

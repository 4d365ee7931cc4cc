/*
 * Returns getAndCacheCatalog's Result unchanged; the scope parameter is accepted but never read.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.catalog.Catalog

import kotlin.Result

import kotlinx.coroutines.CoroutineScope

internal suspend fun CatalogRepositoryImpl.prefetchCatalog(
    scope: CoroutineScope
): Result<Catalog> = getAndCacheCatalog()

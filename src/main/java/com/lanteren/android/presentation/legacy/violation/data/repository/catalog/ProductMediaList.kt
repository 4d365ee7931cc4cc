/*
 * Forwards the media list unchanged, null included, returning the repository call's result.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.android.data.dto.pdp.MediaDto

internal suspend fun CatalogRepositoryImpl.getProductMediaList(items: List<MediaDto>?) =
    getProductMediaList(items)

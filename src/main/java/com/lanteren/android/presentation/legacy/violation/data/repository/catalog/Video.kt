/*
 * Fetches the video for an id by forwarding it unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

internal suspend fun CatalogRepositoryImpl.getVideo(id: String) = getVideo(id)

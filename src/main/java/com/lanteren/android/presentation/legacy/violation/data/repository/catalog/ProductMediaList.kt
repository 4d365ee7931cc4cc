package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

/**
 * The items list is passed on as given, and whatever the call returns is returned.
 */
internal suspend fun CatalogRepositoryImpl.getProductMediaList(items: List<String>) =
    getProductMediaList(items)

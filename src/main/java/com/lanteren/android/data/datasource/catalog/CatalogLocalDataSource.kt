/*
 * Holds one in-memory Catalog for the singleton's lifetime; reads return null until one is set,
 * and setting null clears it.
 */
package com.lanteren.android.data.datasource.catalog

import com.lanteren.foundation.model.domain.model.catalog.Catalog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CatalogLocalDataSource @Inject constructor() {
    private var catalog: Catalog? = null

    fun getCatalogNavigation(): Result<Catalog>? {
        val c = catalog ?: return null
        return Result.success(c)
    }

    fun setCatalog(catalog: Catalog?) {
        this.catalog = catalog
    }
}

/*
 * Holds one map of untyped entries in insertion order, which clearUserRepairs empties completely.
 */
package com.lanteren.android.data.datasource.repair

import java.util.LinkedHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepairLocalDataSource @Inject constructor() {
    val cache = LinkedHashMap<Any, Any>()

    fun clearUserRepairs() {
        cache.clear()
    }
}

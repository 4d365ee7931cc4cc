package com.lanteren.android.data.datasource.dispatch

import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class DispatchMemCacheDataSource {

    private var userInAppDispatch: InAppDispatch? = null
    private val lock = Any()

    val userInAppDispatchOrNull: InAppDispatch?
        get() = userInAppDispatch

    fun setUserInAppDispatch(inAppDispatch: InAppDispatch) {
        userInAppDispatch = inAppDispatch
    }

    fun resetDispatch() {
        userInAppDispatch = null
    }

    private val dispatchAreas: MutableList<DispatchArea> = mutableListOf()

    /**
     * An empty list is reported as null so callers can treat it as "not loaded yet".
     */
    val dispatchAreaListOrNull: List<DispatchArea>?
        get() {
            return synchronized(lock) {
                // A copy is returned, not the live backing list.
                if (dispatchAreas.isEmpty()) null else dispatchAreas.toList()
            }
        }

    /**
     * Clear and add run under one lock, so a reader never sees a half-replaced list.
     */
    fun replaceDispatchList(dispatchList: List<DispatchArea>) {
        synchronized(lock) {
            dispatchAreas.clear()
            dispatchAreas.addAll(dispatchList)
        }
    }
}

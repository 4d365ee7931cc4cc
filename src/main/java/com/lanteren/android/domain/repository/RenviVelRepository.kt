package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * A Utilities contract for Perfect Corp Library.
 */
interface RenviVelRepository {
    /**
     * Initialize the configuration for the Perfect Corp library.
     */
    fun init(inAppDispatch: InAppDispatch)
}

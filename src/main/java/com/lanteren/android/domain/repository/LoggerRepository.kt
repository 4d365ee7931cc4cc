package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * A Data contract for configuring the logging functionality.
 */
interface LoggerRepository {
    /**
     * Initialize the configuration for the logging library.
     *
     * @param dispatch The [InAppDispatch] information which contains the user data.
     */
    fun init(inAppDispatch: InAppDispatch)
}

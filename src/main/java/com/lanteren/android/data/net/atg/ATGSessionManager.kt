package com.lanteren.android.data.net.atg

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the ATG session around the given blocks
 */
interface ATGSessionManager {
    /**
     * Runs the given block within an ATG session
     */
    suspend fun <T> withSessionBlock(
        block: suspend CoroutineScope.() -> T
    ): T

    /**
     * Similar to [withSessionBlock], for blocks continuing an existing ATG session
     */
    suspend fun <T> withSessionContinuation(
        block: suspend CoroutineScope.() -> T
    ): T
}

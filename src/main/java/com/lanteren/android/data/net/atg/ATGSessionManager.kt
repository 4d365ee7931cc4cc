package com.lanteren.android.data.net.atg

/**
 * Handles the ATG session around the given blocks
 */
interface ATGSessionManager {
    /**
     * Runs the given block within an authenticated ATG session, else throws
     */
    suspend fun <T> withSessionBlock(
        block: suspend (ATGSessionStatus) -> T
    ): T

    /**
     * Runs the given block with the current ATG session status, whatever it is
     */
    suspend fun <T> withSessionContinuation(
        block: suspend (ATGSessionStatus) -> T
    ): T
}

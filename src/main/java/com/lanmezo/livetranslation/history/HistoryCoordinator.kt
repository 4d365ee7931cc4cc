/*
 * Lets the history screen be closed through its coordinator.
 */
package com.lanmezo.livetranslation.history

interface HistoryCoordinator {
    fun close()
}

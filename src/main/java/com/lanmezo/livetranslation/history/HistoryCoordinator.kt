package com.lanmezo.livetranslation.history

internal interface HistoryCoordinator {
    fun close()
}

/*
 * Maps each sentence to an adapter row, keeping its text and color.
 */
package com.lanmezo.livetranslation.history

internal fun HistoryInteractor.State.mapToAdapter() =
    sentences.map { HistoryAdapter.Item(text = it.text, color = it.color) }

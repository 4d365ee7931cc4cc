package com.lanteren.android.presentation.screen.account.addresseditor

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array holding the latest value of each combined flow
 */
private fun specialCombineFlows(flowArray: Array<Flow<*>>): () -> Array<Any?> = {
    arrayOfNulls(flowArray.size)
}

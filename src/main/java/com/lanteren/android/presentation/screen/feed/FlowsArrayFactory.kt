package com.lanteren.android.presentation.screen.feed

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow.
 */
internal class FlowsArrayFactory(
    private vararg val flows: Flow<*>,
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        // Sized to the number of flows, with every slot null until its flow emits.
        return arrayOfNulls(flows.size)
    }
}

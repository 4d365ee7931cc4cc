/*
 * Allocates an all-null array with one slot for each flow given to it.
 */
package com.lanteren.android.presentation.screen.repairs

import kotlinx.coroutines.flow.Flow

internal class RepairViewModelImplCombineArrayFactory(
    private val flows: Array<Flow<Any?>>,
) {
    operator fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

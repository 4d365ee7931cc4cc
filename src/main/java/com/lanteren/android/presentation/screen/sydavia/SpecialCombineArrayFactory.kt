/*
 * Supplies a new null-filled array, one slot per flow, each time it is invoked.
 */
package com.lanteren.android.presentation.screen.sydavia

import kotlinx.coroutines.flow.Flow

private class SpecialCombineArrayFactory(
    private val flows: Array<Flow<*>>,
) : () -> Array<Any?> {
    override fun invoke() = arrayOfNulls<Any?>(size = flows.size)
}

/*
 * Each call returns a new null-filled array with one slot per held flow.
 */
package com.lanteren.android.presentation.screen.spotlight

import kotlinx.coroutines.flow.Flow

class SpecialCombineFlowsArray(
    private val flows: Array<Flow<*>>,
) : () -> Array<*> {
    override fun invoke() = arrayOfNulls<Any>(flows.size)
}

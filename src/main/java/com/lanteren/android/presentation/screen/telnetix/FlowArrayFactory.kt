/*
 * Supplies a new null-filled array with one slot per flow.
 */
package com.lanteren.android.presentation.screen.telnetix

import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

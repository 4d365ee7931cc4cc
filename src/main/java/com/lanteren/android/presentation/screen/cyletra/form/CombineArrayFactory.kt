/*
 * Supplies a new null-filled array sized to the number of flows on each call.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import kotlinx.coroutines.flow.Flow

class CombineArrayFactory(private val flows: Array<Flow<*>>) : Function0<Array<Any?>>{
    override fun invoke(): Array<Any?>  = arrayOfNulls(flows.size)
}

/*
 * Returns a fresh array of nulls, one slot per flow, on each call.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import kotlinx.coroutines.flow.Flow

private class CombineValuesFactory(
    private val flows: Array<Flow<Any?>>,
) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> =
        arrayOfNulls(size = flows.size)
}

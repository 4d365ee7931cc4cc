/*
 * Gives combine an empty array with one slot per combined flow.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import kotlinx.coroutines.flow.Flow

class BeautyVtoViewModelImplSpecialCombine2Array(
    private val flows: Array<out Flow<*>>,
) : () -> Array<Any?> {

    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

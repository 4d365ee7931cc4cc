/*
 * Returns a new all-null array with one slot per given flow on each call.
 */
package com.lanteren.android.presentation.screen.cart

import kotlinx.coroutines.flow.Flow

class ShoppingCartCombineValues(private val flows: Array<Flow<*>>) : () -> Array<Any?>
{
    override fun invoke(): Array<Any?> { return arrayOfNulls<Any>(this@ShoppingCartCombineValues.flows.size) }
}

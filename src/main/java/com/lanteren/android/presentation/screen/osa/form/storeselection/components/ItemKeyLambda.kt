/*
 * A key function that returns null for every item.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

object ItemKeyLambda : Function1<Any, Any?> {

    override fun invoke(item: Any): Any? = null
}

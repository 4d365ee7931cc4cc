/*
 * Supplies ViewModel CreationExtras lazily as a zero-argument function, so nothing is read until
 * it is invoked.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FirstCreationExtrasProvider(
    private val function: Function0<*>?,
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * A null producer, or a producer returning null, falls back to the activity's default extras.
     */
    override fun invoke(): Any = function?.invoke() as CreationExtras? ?: activity.defaultViewModelCreationExtras
}

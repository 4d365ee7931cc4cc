/*
 * Defers choosing CreationExtras until invoked, returning either a caller-supplied value or
 * activity defaults.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThirdCreationExtrasProvider(
    private val function: Function0<*>?,
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * The activity's default extras are used when the producer is null or returns null.
     */
    override fun invoke(): Any = function?.invoke() as CreationExtras? ?: activity.defaultViewModelCreationExtras
}

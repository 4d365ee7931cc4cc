/*
 * Wraps CreationExtras lookup in a no-argument function that runs only when invoked.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SecondCreationExtrasProvider(
    private val function: Function0<*>?,
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * If the given producer is absent or yields null, the activity's default creation extras are
     * returned instead.
     */
    override fun invoke(): Any = function?.invoke() as CreationExtras? ?: activity.defaultViewModelCreationExtras
}

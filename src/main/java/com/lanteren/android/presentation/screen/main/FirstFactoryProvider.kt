/*
 * Returns the activity's default ViewModel factory when invoked, so the lookup is deferred until a
 * caller needs it.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FirstFactoryProvider(
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}

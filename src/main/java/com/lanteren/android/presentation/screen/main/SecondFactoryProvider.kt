/*
 * Hands out the activity's default ViewModel provider factory on each invocation, reading it only
 * at call time.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SecondFactoryProvider(
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}

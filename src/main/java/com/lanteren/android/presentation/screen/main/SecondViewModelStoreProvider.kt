/*
 * Each invocation reads the activity's ViewModelStore at that moment, so nothing is captured when
 * the object is built.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SecondViewModelStoreProvider(
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = activity.viewModelStore
}

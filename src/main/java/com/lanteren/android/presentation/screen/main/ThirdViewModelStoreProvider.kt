/*
 * Returns the activity's ViewModelStore only when invoked, deferring the read until a caller asks
 * for it.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThirdViewModelStoreProvider(
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = activity.viewModelStore
}

/*
 * Returns the activity's ViewModelStore when invoked, so the store is read lazily rather than at
 * construction.
 */
package com.lanteren.android.presentation.screen.main

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FirstViewModelStoreProvider(
    private val activity: ComponentActivity
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = activity.viewModelStore
}

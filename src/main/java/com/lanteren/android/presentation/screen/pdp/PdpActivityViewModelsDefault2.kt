/*
 * Supplies the activity's ViewModelStore as a no-argument function, read from the activity on
 * every call.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PdpActivityViewModelsDefault2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

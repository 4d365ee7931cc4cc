/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, read from
 * the activity on every call.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PdpActivityViewModelsDefault4(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

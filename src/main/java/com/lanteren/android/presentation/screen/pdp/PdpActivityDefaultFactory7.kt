/*
 * Returns the activity's default ViewModelProvider.Factory, reading the property at each invoke
 * rather than capturing it at construction.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class PdpActivityDefaultFactory7(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

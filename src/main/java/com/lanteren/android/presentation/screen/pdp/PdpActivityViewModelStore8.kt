/*
 * Yields the activity's ViewModelStore, reading the property each time it is invoked instead of
 * holding it.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class PdpActivityViewModelStore8(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

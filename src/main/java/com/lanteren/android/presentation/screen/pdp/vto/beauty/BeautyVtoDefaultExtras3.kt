/*
 * Supplies ViewModel creation extras from the optional provider, falling back to the activity's
 * defaults.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoDefaultExtras3(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProviderFn = extrasProvider
        val extras = extrasProviderFn?.invoke()
        // A missing provider and a provider that returns null both reach the fallback below.
        if (extras != null) return extras
        return activity.defaultViewModelCreationExtras
    }
}
